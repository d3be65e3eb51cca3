package com.evveza.adreader.bean.bookVault;

import java.util.List;

/**
 * One channel of the book vault (library) page: its categories, tags, roles and ranks.
 */
public class BookVaultBean {

    /** Channel id. */
    private int id;
    private String name;
    /** 1 = the channel selected first. */
    private int choice;
    private ItemsBean items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public ItemsBean getItems() {
        return items;
    }

    public void setItems(ItemsBean items) {
        this.items = items;
    }

    public static class ItemsBean {
        private AdsBean ads;
        private List<ClassifyListBean> classifyList;
        private List<TagListBean> tagList;
        private List<RoleListBean> roleList;
        private List<RankListBean> rankList;

        public AdsBean getAds() {
            return ads;
        }

        public void setAds(AdsBean ads) {
            this.ads = ads;
        }

        public List<ClassifyListBean> getClassifyList() {
            return classifyList;
        }

        public void setClassifyList(List<ClassifyListBean> classifyList) {
            this.classifyList = classifyList;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public void setTagList(List<TagListBean> tagList) {
            this.tagList = tagList;
        }

        public List<RoleListBean> getRoleList() {
            return roleList;
        }

        public void setRoleList(List<RoleListBean> roleList) {
            this.roleList = roleList;
        }

        public List<RankListBean> getRankList() {
            return rankList;
        }

        public void setRankList(List<RankListBean> rankList) {
            this.rankList = rankList;
        }

        public static class AdsBean {
            /** Banner ads of the channel page. */
            private List<Object> banList;

            public List<Object> getBanList() {
                return banList;
            }

            public void setBanList(List<Object> banList) {
                this.banList = banList;
            }
        }

        /** A category of the channel. */
        public static class ClassifyListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /** A tag of the channel. */
        public static class TagListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /** A character type (role) of the channel. */
        public static class RoleListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class RankListBean {
            private int id;
            private String displayName;
            /** 1 = the rank selected first. */
            private int choice;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public int getChoice() {
                return choice;
            }

            public void setChoice(int choice) {
                this.choice = choice;
            }
        }
    }
}
