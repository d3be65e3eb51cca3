/*
 * Mutable holder for attribution parameters taken from an incoming link: the original and wrapped
 * book ids, channel, source platform, whether the data came from a web landing page, and UTM info.
 * toString lists all six fields for logging.
 */
package com.evveza.adreader.deeplink;

/**
 * String fields start null and fromH5LandingPage starts false until their setters run; getters and
 * setters store values unchanged, with no validation.
 */
public class AttributionData {
    // 外链参数
    private String bookId;      // 原书籍Id
    private String wrapBookId;
    private String channel;
    private String source;     // 平台
    private boolean fromH5LandingPage; // 数据是否是来自网页
    private String utmInfo;   // utm参数信息

    public String getBookId() {
        return bookId;
    }

    public String getSource() {
        return source;
    }

    public String getChannel() {
        return channel;
    }

    public String getUtmInfo() {
        return utmInfo;
    }

    public String getWrapBookId() {
        return wrapBookId;
    }

    public boolean isFromH5LandingPage() {
        return fromH5LandingPage;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFromH5LandingPage(boolean fromH5LandingPage) {
        this.fromH5LandingPage = fromH5LandingPage;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUtmInfo(String utmInfo) {
        this.utmInfo = utmInfo;
    }

    public void setWrapBookId(String wrapBookId) {
        this.wrapBookId = wrapBookId;
    }

    @Override
    public String toString() {
        // String values are printed in single quotes, and null fields print as null.
        return "AttributionData{" +
                "bookId='" + bookId + '\'' +
                ", wrapBookId='" + wrapBookId + '\'' +
                ", channel='" + channel + '\'' +
                ", source='" + source + '\'' +
                ", fromH5LandingPage=" + fromH5LandingPage +
                ", utmInfo='" + utmInfo + '\'' +
                '}';
    }
}
