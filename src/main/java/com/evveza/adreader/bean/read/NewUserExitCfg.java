package com.evveza.adreader.bean.read;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Books recommended to a new user leaving the reader, and how often the popup may show.
 */
public class NewUserExitCfg {

    private int id;
    private int style;
    /** Shows allowed per reading session. */
    private int counts;
    private int singleDayCounts;
    private int totalCounts;
    /** From this many ten-thousand words read. */
    private int startReaderWords;
    /** Up to this many ten-thousand words read. */
    private int endReaderWords;
    /** Shows of one book at most. */
    private int manExposeCnt;
    private List<ListBeanX> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getSingleDayCounts() {
        return singleDayCounts;
    }

    public void setSingleDayCounts(int singleDayCounts) {
        this.singleDayCounts = singleDayCounts;
    }

    public int getTotalCounts() {
        return totalCounts;
    }

    public void setTotalCounts(int totalCounts) {
        this.totalCounts = totalCounts;
    }

    public int getStartReaderWords() {
        return startReaderWords;
    }

    public void setStartReaderWords(int startReaderWords) {
        this.startReaderWords = startReaderWords;
    }

    public int getEndReaderWords() {
        return endReaderWords;
    }

    public void setEndReaderWords(int endReaderWords) {
        this.endReaderWords = endReaderWords;
    }

    public int getManExposeCnt() {
        return manExposeCnt;
    }

    public void setManExposeCnt(int manExposeCnt) {
        this.manExposeCnt = manExposeCnt;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /** One group of recommendations. */
    public static class ListBeanX {
        /** Reading minutes from which this group applies. */
        private int startMin;
        /** Reading minutes up to which this group applies. */
        private int endMin;

        public int getStartMin() {
            return startMin;
        }

        public void setStartMin(int startMin) {
            this.startMin = startMin;
        }

        public int getEndMin() {
            return endMin;
        }

        public void setEndMin(int endMin) {
            this.endMin = endMin;
        }

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** A recommended book or activity. */
        public static class ListBean implements Parcelable {
            private int bookId;
            private String bookName;
            private String authorName;
            private String bookIntro;
            /** Comma separated tags. */
            private String classifyTag;
            private String copyrightName;
            private String firstChapterId;
            private String imageUrl;
            private String jumpUrl;
            private int source;
            private int actId;
            private int style;
            /** 2 = an activity, otherwise a book. */
            private int type;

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

            public String getBookIntro() {
                return bookIntro;
            }

            public void setBookIntro(String bookIntro) {
                this.bookIntro = bookIntro;
            }

            public String getClassifyTag() {
                return classifyTag;
            }

            public void setClassifyTag(String classifyTag) {
                this.classifyTag = classifyTag;
            }

            public String getCopyrightName() {
                return copyrightName;
            }

            public void setCopyrightName(String copyrightName) {
                this.copyrightName = copyrightName;
            }

            public String getFirstChapterId() {
                return firstChapterId;
            }

            public void setFirstChapterId(String firstChapterId) {
                this.firstChapterId = firstChapterId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public int getActId() {
                return actId;
            }

            public void setActId(int actId) {
                this.actId = actId;
            }

            public int getStyle() {
                return style;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                bookId = in.readInt();
                bookName = in.readString();
                authorName = in.readString();
                bookIntro = in.readString();
                classifyTag = in.readString();
                copyrightName = in.readString();
                firstChapterId = in.readString();
                imageUrl = in.readString();
                jumpUrl = in.readString();
                source = in.readInt();
                actId = in.readInt();
                style = in.readInt();
                type = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(bookId);
                dest.writeString(bookName);
                dest.writeString(authorName);
                dest.writeString(bookIntro);
                dest.writeString(classifyTag);
                dest.writeString(copyrightName);
                dest.writeString(firstChapterId);
                dest.writeString(imageUrl);
                dest.writeString(jumpUrl);
                dest.writeInt(source);
                dest.writeInt(actId);
                dest.writeInt(style);
                dest.writeInt(type);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
