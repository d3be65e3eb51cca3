package com.evveza.adreader.bean.book;

/**
 * A book as it is put on the shelf: id, names, cover, where it came from and its state.
 * BookShelfManager saves it and uploads it to the cloud shelf.
 */
public class BookInfo {

    /** Record id from the server (built-in book configuration). */
    private int id;
    /** The book id. */
    private int siteBookID;
    private String name;
    /** Cover image URL. */
    private String imageUrl;
    private String author;
    private String copyrightName;
    /** Where the book came from (for reports). */
    private String source;
    /** Extra source information shown with the book. */
    private String information;
    /** Tip shown when the book is opened. */
    private String tips;
    private int chapterCount;
    private boolean finished;
    /** 1 = finished. */
    private int fullFlag;
    /** 0 = not opened yet. */
    private int isRead;
    private int sectionId;
    private String classifyTag;
    private String scoreReaders;
    private String unit;
    private String bottomColour;
    private String bottomText;
    /** Built-in book configuration id. */
    private int confId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSiteBookID() {
        return siteBookID;
    }

    public void setSiteBookID(int siteBookID) {
        this.siteBookID = siteBookID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public void setCopyrightName(String copyrightName) {
        this.copyrightName = copyrightName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getFullFlag() {
        return fullFlag;
    }

    public void setFullFlag(int fullFlag) {
        this.fullFlag = fullFlag;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getClassifyTag() {
        return classifyTag;
    }

    public void setClassifyTag(String classifyTag) {
        this.classifyTag = classifyTag;
    }

    public String getScoreReaders() {
        return scoreReaders;
    }

    public void setScoreReaders(String scoreReaders) {
        this.scoreReaders = scoreReaders;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBottomColour() {
        return bottomColour;
    }

    public void setBottomColour(String bottomColour) {
        this.bottomColour = bottomColour;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public int getConfId() {
        return confId;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    /** Time the book was last read or added, as a Unix time in seconds. */
    private long readTimer;

    public long getReadTimer() {
        return readTimer;
    }

    public void setReadTimer(long readTimer) {
        this.readTimer = readTimer;
    }

    /** Sets the time from its decimal text; text that is not a number leaves the time as it was. */
    public void setReadTimer(String readTimer) {
        if (readTimer == null) {
            return;
        }
        try {
            this.readTimer = Long.parseLong(readTimer.trim());
        } catch (NumberFormatException ignored) {
            // not a time stamp: keep the current value
        }
    }
}
