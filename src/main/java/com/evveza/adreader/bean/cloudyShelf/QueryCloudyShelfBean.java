package com.evveza.adreader.bean.cloudyShelf;

import java.util.List;

/**
 * One page of the user's cloud shelf.
 */
public class QueryCloudyShelfBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** A book on the cloud shelf with its progress. */
    public static class ListBean {
        private int bookId;
        private String bookName;
        private String authorName;
        private String bookCover;
        private String iconUrl;
        private String copyrightName;
        private int chapterCount;
        /** Chapter last read. */
        private int chapterId;
        /** When it was last read. */
        private String updateTime;
        private String source;

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getBookCover() {
            return bookCover;
        }

        public void setBookCover(String bookCover) {
            this.bookCover = bookCover;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getCopyrightName() {
            return copyrightName;
        }

        public void setCopyrightName(String copyrightName) {
            this.copyrightName = copyrightName;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
