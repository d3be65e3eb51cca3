package com.evveza.adreader.bean.user;

/**
 * Notice that the account is being cancelled.
 */
public class CancelUser {

    private String title;
    private String content;
    /** Path of the page to undo the cancellation. */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
