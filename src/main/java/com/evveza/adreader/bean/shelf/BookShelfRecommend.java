package com.evveza.adreader.bean.shelf;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Shelf recommendations by position ("1" banner, "5" popups, "6" book choice), as the server sends
 * them.
 */
public class BookShelfRecommend {

    /** Shelf banner ("1"). */
    @SerializedName("1")
    private _$1Bean _$1;
    /** Recommendation popups ("5"). */
    @SerializedName("5")
    private List<_$5Bean> _$5;
    /** Books offered after reading ("6"). */
    @SerializedName("6")
    private _$6Bean _$6;

    public _$1Bean get_$1() {
        return _$1;
    }

    public void set_$1(_$1Bean _$1) {
        this._$1 = _$1;
    }

    public List<_$5Bean> get_$5() {
        return _$5;
    }

    public void set_$5(List<_$5Bean> _$5) {
        this._$5 = _$5;
    }

    public _$6Bean get_$6() {
        return _$6;
    }

    public void set_$6(_$6Bean _$6) {
        this._$6 = _$6;
    }

    /** Shelf banner books. */
    public static class _$1Bean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** A book of the shelf banner. */
        public static class ListBean {
            private int id;
            private int bookId;
            private String recomId;
            private String bookName;
            private String bookCover;
            private String bookIntro;
            private String classifyTag;
            private int fullFlag;
            private int words;
            private RankTopBean rankTop;
            private String jumpUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getBookId() {
                return bookId;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public String getRecomId() {
                return recomId;
            }

            public void setRecomId(String recomId) {
                this.recomId = recomId;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getBookCover() {
                return bookCover;
            }

            public void setBookCover(String bookCover) {
                this.bookCover = bookCover;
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

            public int getFullFlag() {
                return fullFlag;
            }

            public void setFullFlag(int fullFlag) {
                this.fullFlag = fullFlag;
            }

            public int getWords() {
                return words;
            }

            public void setWords(int words) {
                this.words = words;
            }

            public RankTopBean getRankTop() {
                return rankTop;
            }

            public void setRankTop(RankTopBean rankTop) {
                this.rankTop = rankTop;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            /** The rank the book tops, if any. */
            public static class RankTopBean {
                private int rankId;
                private int navType;

                public int getRankId() {
                    return rankId;
                }

                public void setRankId(int rankId) {
                    this.rankId = rankId;
                }

                public int getNavType() {
                    return navType;
                }

                public void setNavType(int navType) {
                    this.navType = navType;
                }
            }
        }
    }

    /** A recommendation popup with its books. */
    public static class _$5Bean implements Serializable {
        private int id;
        /** Times the popup may show. */
        private int popCount;
        /** Where the popup shows. */
        private String popPosition;
        private List<ListBeanXXX> list;
        /** Layout style of the popup's book list (1 = a single book). */
        private int style;
        /** Title shown on the popup. */
        private String showName;

        public int getStyle() {
            return style;
        }

        public String getShowName() {
            return showName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPopCount() {
            return popCount;
        }

        public void setPopCount(int popCount) {
            this.popCount = popCount;
        }

        public String getPopPosition() {
            return popPosition;
        }

        public void setPopPosition(String popPosition) {
            this.popPosition = popPosition;
        }

        public List<ListBeanXXX> getList() {
            return list;
        }

        public void setList(List<ListBeanXXX> list) {
            this.list = list;
        }

        /** A recommended book or activity. */
        public static class ListBeanXXX implements Serializable {
            /** Recommendation content id. */
            private int id;
            /** 1 = a book, otherwise an activity. */
            private int type;
            private int style;
            private int bookId;
            private String bookName;
            private String author;
            private String bookIntro;
            private String bookCover;
            private String iconUrl;
            private String copyrightName;
            private String classifyTag;
            private String tips;
            private int fullFlag;
            private int words;
            private String firstChapterId;
            private String jumpUrl;
            private String source;
            /** Recommendation id reported with the popup's events. */
            private String recomId;

            public String getRecomId() {
                return recomId;
            }
            /** Server flag: the read button opens the book straight away (true) or the usual way. */
            public boolean isReadDirect;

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

            public int getStyle() {
                return style;
            }

            public void setStyle(int style) {
                this.style = style;
            }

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

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getBookIntro() {
                return bookIntro;
            }

            public void setBookIntro(String bookIntro) {
                this.bookIntro = bookIntro;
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

            public String getClassifyTag() {
                return classifyTag;
            }

            public void setClassifyTag(String classifyTag) {
                this.classifyTag = classifyTag;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public int getFullFlag() {
                return fullFlag;
            }

            public void setFullFlag(int fullFlag) {
                this.fullFlag = fullFlag;
            }

            public int getWords() {
                return words;
            }

            public void setWords(int words) {
                this.words = words;
            }

            public String getFirstChapterId() {
                return firstChapterId;
            }

            public void setFirstChapterId(String firstChapterId) {
                this.firstChapterId = firstChapterId;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }
    }

    /** Books offered to pick from. */
    public static class _$6Bean {
        private List<ListBeanXXXX> list;

        public List<ListBeanXXXX> getList() {
            return list;
        }

        public void setList(List<ListBeanXXXX> list) {
            this.list = list;
        }

        /** A recommended book. */
        public static class ListBeanXXXX {
            /** Recommendation content id. */
            private int id;
            /** 1 = a book, otherwise an activity. */
            private int type;
            private int style;
            private int bookId;
            private String bookName;
            private String author;
            private String bookIntro;
            private String bookCover;
            private String iconUrl;
            private String copyrightName;
            private String classifyTag;
            private String tips;
            private int fullFlag;
            private int words;
            private String firstChapterId;
            private String jumpUrl;
            private String source;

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

            public int getStyle() {
                return style;
            }

            public void setStyle(int style) {
                this.style = style;
            }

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

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getBookIntro() {
                return bookIntro;
            }

            public void setBookIntro(String bookIntro) {
                this.bookIntro = bookIntro;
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

            public String getClassifyTag() {
                return classifyTag;
            }

            public void setClassifyTag(String classifyTag) {
                this.classifyTag = classifyTag;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public int getFullFlag() {
                return fullFlag;
            }

            public void setFullFlag(int fullFlag) {
                this.fullFlag = fullFlag;
            }

            public int getWords() {
                return words;
            }

            public void setWords(int words) {
                this.words = words;
            }

            public String getFirstChapterId() {
                return firstChapterId;
            }

            public void setFirstChapterId(String firstChapterId) {
                this.firstChapterId = firstChapterId;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }
    }

    /** The reader's name for a recommendation popup (same data as _$5Bean). */
    public static class RecommendBean extends _$5Bean {

    }

    /** Recommendations of one request, kept to record what was shown. */
    public static class DataBean {
        private List<ItemBean> list;

        public List<ItemBean> getList() {
            return list;
        }

        public void setList(List<ItemBean> list) {
            this.list = list;
        }

        public static class ItemBean {
            private int id;
            /** 1 = a book recommendation. */
            private int type;
            /** 2 = three books. */
            private int style;
            private int bookId;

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

            public int getStyle() {
                return style;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public int getBookId() {
                return bookId;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }
        }
    }
}
