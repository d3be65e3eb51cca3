package com.evveza.adreader.ui.speech.chapter;

import com.evveza.adreader.bean.chapter.ChapterInfo;

import java.util.List;

/**
 * Provider for accessing chapter list data in speech mode.
 */
public interface ChapterListProvider {
    /**
     * Supplies the chapter list that speech mode uses.
     */
    List<ChapterInfo> getChapterList();
}
