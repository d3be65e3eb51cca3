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
