package com.evveza.adreader.bean.bookstore;

/**
 * A bookstore section header made of text only: title, subtitle and a "more" link on the right.
 */
public class BookStoreHeaderOnlyText {

    /** Date of the list's first book (rank lists by date). */
    public int dateNum;

    private int id;
    /** Header style (28/29 = banner lists, 31 = rank cycle). */
    private int type;
    private String displayName;
    private String displayNameImgUrl;
    private String subTitle;
    /** Section opened by "more". */
    private int hdMoreId;
    private String rightSideText;
    private String rightSideJumpUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayNameImgUrl() {
        return displayNameImgUrl;
    }

    public void setDisplayNameImgUrl(String displayNameImgUrl) {
        this.displayNameImgUrl = displayNameImgUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getHdMoreId() {
        return hdMoreId;
    }

    public void setHdMoreId(int hdMoreId) {
        this.hdMoreId = hdMoreId;
    }

    public String getRightSideText() {
        return rightSideText;
    }

    public void setRightSideText(String rightSideText) {
        this.rightSideText = rightSideText;
    }

    public String getRightSideJumpUrl() {
        return rightSideJumpUrl;
    }

    public void setRightSideJumpUrl(String rightSideJumpUrl) {
        this.rightSideJumpUrl = rightSideJumpUrl;
    }
}
