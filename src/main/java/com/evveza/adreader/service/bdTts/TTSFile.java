/*
 * Lists the offline speech voices, each pairing a display name, a voice data file name, that
 * file's absolute path and a numeric index. Every constant resolves its path once, during enum
 * initialization, through FileHelper and the application context, so that context must be
 * available before TTSFile is first touched. The static lookups scan all constants for a matching
 * index and return one field of the match, or null when no constant has that index.
 */
package com.evveza.adreader.service.bdTts;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.db.FileHelper;

import java.io.File;

/**
 * @desc 离线语音文件及其配置
 */
public enum TTSFile {
    /**
     * Indices here run 0 to 7 with no repeats, so each lookup finds at most one constant.
     */
    VOICE_MODEL_YYJW("武侠男", "bd_etts_common_speech_duxiaoyao_mand_eng_high_am-tac-csubgan16k_v4.9.0_20251110_20251210203318.dat", 0),
    VOICE_MODEL_CP("情感女","bd_etts_common_speech_duxiaoyi_mand_eng_high_am-tac-csubgan16k_v4.9.0_20251028_20251031153737.dat", 1),
    VOICE_MODEL_M15("标准男","bd_etts_common_speech_duxiaoyu_mand_eng_high_am-tac-csubgan16k_v4.9.0_20240918_20251031153737.dat", 2),
    VOICE_MODEL_AS("甜美女","bd_etts_common_speech_duxiaojiao_mand_eng_high_am-tac-csubgan16k_v4.9.0_20240918_20251031153737.dat", 3),
    VOICE_MODEL_F17("知性女","bd_etts_common_speech_duxiaolu_mand_eng_high_am-tac-csubgan16k_v4.9.0_20240918_20251031153737.dat", 4),
    VOICE_MODEL_F7("标准女","bd_etts_common_speech_duxiaomei_mand_eng_high_am-tac-csubgan16k_v4.9.0_20240918_20251031153737.dat", 5),
    VOICE_MODEL_F8("软萌女","bd_etts_common_speech_duxiaomeng_mand_eng_high_am-tac-csubgan16k_v4.9.0_20240918_20251031153737.dat", 6),
    VOICE_MODEL_F12("年轻女","bd_etts_common_speech_duxiaoqiao_mand_eng_high_am-tac-csubgan16k_v4.9.0_20240918_20251031153737.dat", 7),

    ;

    /**
     * 音色名称
     */
    public final String name;
    /**
     * 音色文件名称
     */
    public final String fileName;
    /**
     * 音色文件绝对路径
     */
    public final String filePath;

    /**
     * Numeric key that the static lookups match against; it is independent of ordinal().
     */
    public final int index;


    TTSFile(String name, String fileName, int index) {
        this.name = name;
        this.fileName = fileName;
        // Runs once per constant at class initialization, looking the file up under the fixed
        // relative folder prefix.
        File file = FileHelper.getFile(EvveZaApplication.getContext(), "app/baidu/"+ fileName);
        // An unresolved file yields a blank path instead of null, so getFilePathByIndex gives null
        // only for an unknown index.
        this.filePath = file == null ? "" : file.getAbsolutePath();
        this.index = index;
    }

    /**
     * Linear scan over values(): for example, 3 returns the fourth constant's file name and 8
     * returns null.
     */
    public static String getFileNameByIndex(int index){
        for (TTSFile file : TTSFile.values()){
            if (file.index == index){
                return file.fileName;
            }
        }
        return null;
    }

    public static String getFilePathByIndex(int index){
        for (TTSFile file : TTSFile.values()){
            if (file.index == index){
                return file.filePath;
            }
        }
        return null;
    }

    public static String getSpeechNameByIndex(int index){ 
        for (TTSFile file : TTSFile.values()){
            if (file.index == index){
                return file.name;
            }
        }
        return null;
    }

}
