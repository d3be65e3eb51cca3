package com.evveza.adreader.service.db;

import android.content.Context;

import com.evveza.adreader.service.bdTts.TTSFile;

import java.io.File;

/**
 * Files the app downloads for itself (TTS models, tones), under the app's external files folder
 * (the internal one when there is no external storage). Paths are relative, e.g.
 * "app/baidu/x.dat".
 */
public final class AppFileStore {
    /** The TTS text model every voice needs. */
    public static final String TTS_TEXT_MODEL = "bd_etts_common_text_txt_all_mand_eng_middle_big_v6.0.0_20240731.dat";

    private AppFileStore() {
    }

    public static File getBaseDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getAppFile(Context context, String path) {
        return new File(getBaseDir(context), path);
    }

    /**
     * Whether the offline TTS files for voice index are present: the voice's model and the text
     * model. style is the speaking style asked for; all styles of a voice share its model file.
     */
    public static boolean hasResource(Context context, int index, int style) {
        String voice = TTSFile.getFileNameByIndex(index);
        if (voice == null) {
            return false;
        }
        return getAppFile(context, "app/baidu/" + voice).isFile()
                && getAppFile(context, "app/baidu/" + TTS_TEXT_MODEL).isFile();
    }
}
