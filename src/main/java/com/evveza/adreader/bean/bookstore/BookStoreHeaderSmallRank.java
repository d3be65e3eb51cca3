package com.evveza.adreader.bean.bookstore;

/**
 * The title tab of one small rank list in a bookstore section that shows several ranks side by
 * side.
 */
public class BookStoreHeaderSmallRank {

    public String rankSubTitle;

    private int id;
    private int type;
    private String name;
    private String displayName;
    private String subTitle;
    private String imageUrl;
    private int color;
    private String classifyId;
    private String rankId;
    private String rankDisplayName;
    private String rankDisplayNameImgUrl;
    private String rightSideText;
    private String rightSideJumpUrl;
    /** Comma separated ids of the books shown under this rank. */
    private String subId;
    /** Rows of books under this header. */
    private int childCount;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getRankId() {
        return rankId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public String getRankDisplayName() {
        return rankDisplayName;
    }

    public void setRankDisplayName(String rankDisplayName) {
        this.rankDisplayName = rankDisplayName;
    }

    public String getRankDisplayNameImgUrl() {
        return rankDisplayNameImgUrl;
    }

    public void setRankDisplayNameImgUrl(String rankDisplayNameImgUrl) {
        this.rankDisplayNameImgUrl = rankDisplayNameImgUrl;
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

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }
}
