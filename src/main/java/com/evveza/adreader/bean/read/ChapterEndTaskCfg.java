package com.evveza.adreader.bean.read;

/**
 * What the reader shows at the end of a chapter: book recommendations and a banner.
 */
public class ChapterEndTaskCfg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** Id of this task, sent with its events. */
        public int id;
        /** Task type; the reader shows one chapter-end task type at a time. */
        public int type;
        /** First chapter (ordinal in the book) the task may show on. */
        public int recStartChapter;
        /** Chapters to skip after a chapter that showed the task. */
        public int recChapterStep;
        /** Books to recommend, by id; shelved and used-up books are taken out. */
        public java.util.List<Integer> bookIdRecList;
        /** Days a recommended book stays cached. */
        public int cacheDay;
        public int recShowCount;
        public int isGoRead;
        public String bannerTitle;
        public String bannerDesc;
        public String bannerImageUrl;
        public String bannerJumpUrl;
    }
}
