package com.evveza.adreader.service.event;

import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;

/**
 * A page event: either the chapter text the speech screen should read (getPage), or a web page's
 * reward state (state, code and two texts).
 */
public class PageEvent {

    private final ChapterContent2 page;
    private final int state;
    private final int code;
    private final String title;
    private final String content;

    public PageEvent(ChapterContent2 page) {
        this.page = page;
        this.state = 0;
        this.code = 0;
        this.title = "";
        this.content = "";
    }

    public PageEvent(int state, int code, String title, String content) {
        this.page = null;
        this.state = state;
        this.code = code;
        this.title = title;
        this.content = content;
    }

    public ChapterContent2 getPage() {
        return page;
    }

    public int getState() {
        return state;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
