package com.evveza.sea.ad.bean.read;

import java.util.List;

/**
 * Chapter-end recommendation settings of the reader (read by Gson): whether it is on, from which
 * chapter and how often it shows, and which books it may recommend.
 */
public class ReadChapterConfig {
    public int status;
    /** First chapter (index) after which the recommendation may show. */
    public int startChapter;
    /** Chapters between two showings. */
    public int interval;
    /** Most showings a day. */
    public int maxCount;
    public List<Integer> bookIds;

    public boolean isEnabled() {
        return status == 1;
    }
}
