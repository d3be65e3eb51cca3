/*
 * Models a search-page JSON response for Gson: a code and msg envelope wraps SearchData, which
 * nests a hot-word block, a prefilled-word block and a section listing books. Gson fills the
 * private fields by reflection using each @SerializedName key. The getters and setters are plain
 * accessors for code that runs after parsing or builds objects by hand. Nested objects and lists
 * are null rather than empty when their key is absent, so chains such as
 * getData().getSection().getList() need a null check at each step.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Getters hand back the stored references, not copies, so changing an object obtained from
 * getData() changes this response too.
 */
public class SearchResponse {
    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private SearchData data;

    /**
     * Unboxing a null result, as in int c = getCode(), throws NullPointerException;
     * Integer.valueOf(0).equals(getCode()) returns false instead.
     */
    public Integer getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public SearchData getData() {
        return this.data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(SearchData searchData) {
        this.data = searchData;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Groups the three blocks of the search page. Each getter returns the nested object as parsed,
     * or null when its key was missing.
     */
    public static class SearchData {
        @SerializedName("id")
        private Integer id;
        @SerializedName("searchHotWord")
        private HotWord hotWord;
        @SerializedName("prefilledWord")
        private PrefilledWord prefilledWord;
        @SerializedName("section")
        private SearchSection section;

        public Integer getId() {
            return this.id;
        }

        public HotWord getSearchHotWord() {
            return this.hotWord;
        }

        public PrefilledWord getPrefilledWord() {
            return this.prefilledWord;
        }

        public SearchSection getSection() {
            return this.section;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setPrefilledWord(PrefilledWord prefilledWord) {
            this.prefilledWord = prefilledWord;
        }

        public void setSearchHotWord(HotWord hotWord) {
            this.hotWord = hotWord;
        }

        public void setSection(SearchSection searchSection) {
            this.section = searchSection;
        }

        /**
         * A titled list of books. Its id is read from the section object's own id key, separate
         * from each SectionBook's sectionId, and nothing here keeps the two equal.
         */
        public static class SearchSection {
            @SerializedName("displayName")
            private String displayName;
            @SerializedName("id")
            private Integer id;
            @SerializedName("list")
            private List<SectionBook> list;

            public String getDisplayName() {
                return this.displayName;
            }

            public List<SectionBook> getList() {
                return this.list;
            }

            public Integer getId() {
                return this.id;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setList(List<SectionBook> list) {
                this.list = list;
            }

            /**
             * One book row of a section. Every field is private and reached through accessors.
             * String keys such as classifyOrTag, introOrRec and readerOrScore are stored exactly
             * as the JSON gives them; no code here splits or parses them.
             */
            public static class SectionBook {
                @SerializedName("authorName")
                private String authorName;
                @SerializedName("bookName")
                private String bookName;
                @SerializedName("bookId")
                private Integer bookId;
                @SerializedName("bookPic")
                private String bookPic;

                @SerializedName("chapterCount")
                private Integer chapterCount;
                @SerializedName("classifyName")
                private String classifyName;
                @SerializedName("classifyOrTag")
                private String classifyOrTag;
                @SerializedName("classifySecondName")
                private String classifySecondName;
                @SerializedName("dateNum")
                private Integer dateNum;
                @SerializedName("exponentDesc")
                private String exponentDesc;
                @SerializedName("firstChapterId")
                private String firstChapterId;
                @SerializedName("fullFlag")
                private Integer fullFlag;
                @SerializedName("iconId")
                private Integer iconId;
                @SerializedName("iconUrl")
                private String iconUrl;
                @SerializedName("id")
                private Integer id;
                @SerializedName("introOrRec")
                private String introOrRec;
                @SerializedName("isFee")
                private Integer isFee;
                @SerializedName("isVipFree")
                private Integer isVipFree;
                @SerializedName("jumpUrl")
                private String jumpUrl;
                @SerializedName("maxFreeCount")
                private Integer maxFreeCount;
                @SerializedName("readerOrScore")
                private String readerOrScore;

                @SerializedName("sectionId")
                private Integer sectionId;
                @SerializedName("sectionName")
                private String sectionName;

                @SerializedName("source")
                private int source;
                @SerializedName("state")
                private Integer state;
                @SerializedName("wordsDesc")
                private String wordsDesc;

                public void setClassifyOrTag(String classifyOrTag) {
                    this.classifyOrTag = classifyOrTag;
                }

                public void setClassifySecondName(String classifySecondName) {
                    this.classifySecondName = classifySecondName;
                }

                public void setDateNum(Integer dateNum) {
                    this.dateNum = dateNum;
                }

                public void setExponentDesc(String exponentDesc) {
                    this.exponentDesc = exponentDesc;
                }

                public void setFirstChapterId(String firstChapterId) {
                    this.firstChapterId = firstChapterId;
                }

                public void setFullFlag(Integer fullFlag) {
                    this.fullFlag = fullFlag;
                }

                public String getAuthorName() {
                    return this.authorName;
                }

                public void setBookPic(String bookPic) {
                    this.bookPic = bookPic;
                }

                public void setChapterCount(Integer chapterCount) {
                    this.chapterCount = chapterCount;
                }

                public void setClassifyName(String classifyName) {
                    this.classifyName = classifyName;
                }

                public String getBookName() {
                    return this.bookName;
                }

                public Integer getBookId() {
                    return this.bookId;
                }

                public String getBookPic() {
                    return this.bookPic;
                }

                public Integer getChapterCount() {
                    return this.chapterCount;
                }

                public String getClassifyName() {
                    return this.classifyName;
                }

                public String getClassifyOrTag() {
                    return this.classifyOrTag;
                }

                public String getClassifySecondName() {
                    return this.classifySecondName;
                }

                public Integer getDateNum() {
                    return this.dateNum;
                }

                public String getExponentDesc() {
                    return this.exponentDesc;
                }

                public String getFirstChapterId() {
                    return this.firstChapterId;
                }

                public Integer getFullFlag() {
                    return this.fullFlag;
                }

                public Integer getIconId() {
                    return this.iconId;
                }

                public String getIconUrl() {
                    return this.iconUrl;
                }

                public Integer getId() {
                    return this.id;
                }

                public String getIntroOrRec() {
                    return this.introOrRec;
                }

                public Integer getIsFee() {
                    return this.isFee;
                }

                public Integer getIsVipFree() {
                    return this.isVipFree;
                }

                public String getJumpUrl() {
                    return this.jumpUrl;
                }

                public Integer getMaxFreeCount() {
                    return this.maxFreeCount;
                }

                public String getReaderOrScore() {
                    return this.readerOrScore;
                }

                public Integer getSectionId() {
                    return this.sectionId;
                }

                public String getSectionName() {
                    return this.sectionName;
                }

                /**
                 * Returns a plain int, so unlike the other numeric getters in this class it cannot
                 * throw on unboxing.
                 */
                public int getSource() {
                    return this.source;
                }

                public Integer getState() {
                    return this.state;
                }

                public String getWordsDesc() {
                    return this.wordsDesc;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                public void setBookId(Integer bookId) {
                    this.bookId = bookId;
                }

                public void setBookName(String bookName) {
                    this.bookName = bookName;
                }

                public void setIconId(Integer iconId) {
                    this.iconId = iconId;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setIntroOrRec(String introOrRec) {
                    this.introOrRec = introOrRec;
                }

                public void setIsFee(Integer isFee) {
                    this.isFee = isFee;
                }

                public void setIsVipFree(Integer isVipFree) {
                    this.isVipFree = isVipFree;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public void setMaxFreeCount(Integer maxFreeCount) {
                    this.maxFreeCount = maxFreeCount;
                }

                public void setReaderOrScore(String readerOrScore) {
                    this.readerOrScore = readerOrScore;
                }

                public void setSectionId(Integer sectionId) {
                    this.sectionId = sectionId;
                }

                public void setSectionName(String sectionName) {
                    this.sectionName = sectionName;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public void setState(Integer state) {
                    this.state = state;
                }

                public void setWordsDesc(String wordsDesc) {
                    this.wordsDesc = wordsDesc;
                }
            }
        }

        /**
         * Has the same keys as PrefilledWord but is a separate type with its own item class, so
         * one cannot be passed where the other is expected.
         */
        public static class HotWord {
            @SerializedName("color")
            private Integer color;
            @SerializedName("displayName")
            private String displayName;
            @SerializedName("displayNameImgUrl")
            private String displayNameImgUrl;
            @SerializedName("id")
            private Integer id;

            @SerializedName("imageUrl")
            private String imageUrl;
            /**
             * The key is "List" with a capital L. Gson matches keys case-sensitively, so a payload
             * spelling it "list" leaves this field null.
             */
            @SerializedName("List")
            private List<HotWordItem> list;
            @SerializedName("name")
            private String name;
            @SerializedName("subTitle")
            private String subTitle;
            @SerializedName("type")
            private Integer type;

            public Integer getColor() {
                return this.color;
            }

            public String getDisplayNameImgUrl() {
                return this.displayNameImgUrl;
            }

            public String getDisplayName() {
                return this.displayName;
            }

            public Integer getId() {
                return this.id;
            }

            public String getImageUrl() {
                return this.imageUrl;
            }

            public List<HotWordItem> getList() {
                return this.list;
            }

            public String getName() {
                return this.name;
            }

            public String getSubTitle() {
                return this.subTitle;
            }

            public Integer getType() {
                return this.type;
            }

            public void setColor(Integer color) {
                this.color = color;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public void setDisplayNameImgUrl(String displayNameImgUrl) {
                this.displayNameImgUrl = displayNameImgUrl;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setList(List<HotWordItem> list) {
                this.list = list;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            /**
             * The only class in the file with an explicit constructor, so it has no no-argument
             * constructor. Gson then allocates parsed instances without running any constructor,
             * and fields whose keys are absent stay null.
             */
            public static class HotWordItem {
                @SerializedName("displayName")
                private String displayName;
                @SerializedName("id")
                private Integer id;
                @SerializedName("imageUrl")
                private String imageUrl;
                @SerializedName("jumpUrl")
                private String jumpUrl;
                @SerializedName("name")
                private String name;
                @SerializedName("style")
                private Integer style;
                @SerializedName("subTitle")
                private String subTitle;
                @SerializedName("subjectId")
                private Integer subjectId;

                /**
                 * Builds an item by hand with only two fields set. For example, new
                 * HotWordItem("x", 1) has null id, imageUrl, jumpUrl, name, subTitle and subjectId
                 * until their setters are called.
                 */
                public HotWordItem(String displayName, Integer style) {
                    this.displayName = displayName;
                    this.style = style;
                }

                public String getDisplayName() {
                    return this.displayName;
                }

                public String getImageUrl() {
                    return this.imageUrl;
                }

                public Integer getId() {
                    return this.id;
                }

                public String getJumpUrl() {
                    return this.jumpUrl;
                }

                public String getName() {
                    return this.name;
                }

                public Integer getStyle() {
                    return this.style;
                }

                public String getSubTitle() {
                    return this.subTitle;
                }

                public Integer getSubjectId() {
                    return this.subjectId;
                }

                public void setDisplayName(String displayName) {
                    this.displayName = displayName;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setStyle(Integer style) {
                    this.style = style;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public void setSubjectId(Integer subjectId) {
                    this.subjectId = subjectId;
                }
            }
        }

        /**
         * Parsed from the prefilledWord key of data. Its items use PrefilledWordItem, whose keys
         * match HotWordItem's.
         */
        public static class PrefilledWord {
            @SerializedName("color")
            private Integer color;
            @SerializedName("displayName")
            private String displayName;
            @SerializedName("displayNameImgUrl")
            private String displayNameImgUrl;
            @SerializedName("id")
            private Integer id;

            @SerializedName("imageUrl")
            private String imageUrl;
            /**
             * Also keyed "List" with a capital L, matched case-sensitively like HotWord's list.
             */
            @SerializedName("List")
            private List<PrefilledWordItem> list;
            @SerializedName("name")
            private String name;
            @SerializedName("subTitle")
            private String subTitle;
            @SerializedName("type")
            private Integer type;

            public Integer getColor() {
                return this.color;
            }

            public String getDisplayNameImgUrl() {
                return this.displayNameImgUrl;
            }

            public String getDisplayName() {
                return this.displayName;
            }

            public Integer getId() {
                return this.id;
            }

            public String getImageUrl() {
                return this.imageUrl;
            }

            public List<PrefilledWordItem> getList() {
                return this.list;
            }

            public String getName() {
                return this.name;
            }

            public String getSubTitle() {
                return this.subTitle;
            }

            public Integer getType() {
                return this.type;
            }

            public void setColor(Integer color) {
                this.color = color;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public void setDisplayNameImgUrl(String displayNameImgUrl) {
                this.displayNameImgUrl = displayNameImgUrl;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setList(List<PrefilledWordItem> list) {
                this.list = list;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            /**
             * Unlike HotWordItem, it has only the implicit no-argument constructor. Instances
             * created in code start with every field null and are filled through the setters.
             */
            public static class PrefilledWordItem {
                @SerializedName("displayName")
                private String displayName;
                @SerializedName("id")
                private Integer id;
                @SerializedName("imageUrl")
                private String imageUrl;
                @SerializedName("jumpUrl")
                private String jumpUrl;
                @SerializedName("name")
                private String name;
                @SerializedName("style")
                private Integer style;
                @SerializedName("subTitle")
                private String subTitle;
                @SerializedName("subjectId")
                private Integer subjectId;

                public String getDisplayName() {
                    return this.displayName;
                }

                public String getImageUrl() {
                    return this.imageUrl;
                }

                public Integer getId() {
                    return this.id;
                }

                public String getJumpUrl() {
                    return this.jumpUrl;
                }

                public String getName() {
                    return this.name;
                }

                public Integer getStyle() {
                    return this.style;
                }

                public String getSubTitle() {
                    return this.subTitle;
                }

                public Integer getSubjectId() {
                    return this.subjectId;
                }

                public void setDisplayName(String displayName) {
                    this.displayName = displayName;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setStyle(Integer style) {
                    this.style = style;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public void setSubjectId(Integer subjectId) {
                    this.subjectId = subjectId;
                }
            }
        }
    }
}
