package com.evveza.adreader.bean.read;

import java.util.List;

/**
 * What the user can exchange coins for (ad-free time, VIP, listening, downloads, reader features),
 * with the popups that offer it.
 */
public class CoinExcChangeBean {

    private ExchangeFreeAdsBean exchangeFreeAds;
    private ExchangeVipBean exchangeVip;
    private ExchangePayBean exchangePay;
    private ExchangeListenBkBean exchangeListenBk;
    private ExchangeOffLineDlBean exchangeOffLineDl;
    private ExchangeVolPagingBean exchangeVolPaging;
    /** Unlocking auto page turning. */
    private ExchangeVolPagingBean exchangeAutoPaging;
    private List<TextLinkBean> textLinkList;

    public ExchangeFreeAdsBean getExchangeFreeAds() {
        return exchangeFreeAds;
    }

    public void setExchangeFreeAds(ExchangeFreeAdsBean exchangeFreeAds) {
        this.exchangeFreeAds = exchangeFreeAds;
    }

    public ExchangeVipBean getExchangeVip() {
        return exchangeVip;
    }

    public void setExchangeVip(ExchangeVipBean exchangeVip) {
        this.exchangeVip = exchangeVip;
    }

    public ExchangePayBean getExchangePay() {
        return exchangePay;
    }

    public void setExchangePay(ExchangePayBean exchangePay) {
        this.exchangePay = exchangePay;
    }

    public ExchangeListenBkBean getExchangeListenBk() {
        return exchangeListenBk;
    }

    public void setExchangeListenBk(ExchangeListenBkBean exchangeListenBk) {
        this.exchangeListenBk = exchangeListenBk;
    }

    public ExchangeOffLineDlBean getExchangeOffLineDl() {
        return exchangeOffLineDl;
    }

    public void setExchangeOffLineDl(ExchangeOffLineDlBean exchangeOffLineDl) {
        this.exchangeOffLineDl = exchangeOffLineDl;
    }

    public ExchangeVolPagingBean getExchangeVolPaging() {
        return exchangeVolPaging;
    }

    public void setExchangeVolPaging(ExchangeVolPagingBean exchangeVolPaging) {
        this.exchangeVolPaging = exchangeVolPaging;
    }

    public ExchangeVolPagingBean getExchangeAutoPaging() {
        return exchangeAutoPaging;
    }

    public void setExchangeAutoPaging(ExchangeVolPagingBean exchangeAutoPaging) {
        this.exchangeAutoPaging = exchangeAutoPaging;
    }

    public List<TextLinkBean> getTextLinkList() {
        return textLinkList;
    }

    public void setTextLinkList(List<TextLinkBean> textLinkList) {
        this.textLinkList = textLinkList;
    }

    /** One exchange level. */
    public static class LevelListBean {
        private int id;
        private String name;
        /** Coins it costs. */
        private int coins;
        /** Coins it costs the first time. */
        private int firstCoins;
        /** 1 = first exchange at the first-time price. */
        private int isFirst;
        /** What it gives (minutes, chapters...). */
        private int amount;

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

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public int getFirstCoins() {
            return firstCoins;
        }

        public void setFirstCoins(int firstCoins) {
            this.firstCoins = firstCoins;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    /** Coins for ad-free time. */
    public static class ExchangeFreeAdsBean {
        private int id;
        /** 1 = offer it. */
        private int freeAdsPopupSw;
        private int needLogin;
        /** Exchanges allowed a day (-1 = no limit). */
        private int dailyExchangeCnt;
        private int userDailyExchangeCnt;
        private List<LevelListBean> levelList;
        private ExchangeVipBean.ReadPopupSwBean readPopupSw;
        private TipsHungUpSwBean tipsHungUpSw;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFreeAdsPopupSw() {
            return freeAdsPopupSw;
        }

        public void setFreeAdsPopupSw(int freeAdsPopupSw) {
            this.freeAdsPopupSw = freeAdsPopupSw;
        }

        public int getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(int needLogin) {
            this.needLogin = needLogin;
        }

        public int getDailyExchangeCnt() {
            return dailyExchangeCnt;
        }

        public void setDailyExchangeCnt(int dailyExchangeCnt) {
            this.dailyExchangeCnt = dailyExchangeCnt;
        }

        public int getUserDailyExchangeCnt() {
            return userDailyExchangeCnt;
        }

        public void setUserDailyExchangeCnt(int userDailyExchangeCnt) {
            this.userDailyExchangeCnt = userDailyExchangeCnt;
        }

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        public void setLevelList(List<LevelListBean> levelList) {
            this.levelList = levelList;
        }

        public ExchangeVipBean.ReadPopupSwBean getReadPopupSw() {
            return readPopupSw;
        }

        public void setReadPopupSw(ExchangeVipBean.ReadPopupSwBean readPopupSw) {
            this.readPopupSw = readPopupSw;
        }

        public TipsHungUpSwBean getTipsHungUpSw() {
            return tipsHungUpSw;
        }

        public void setTipsHungUpSw(TipsHungUpSwBean tipsHungUpSw) {
            this.tipsHungUpSw = tipsHungUpSw;
        }

        /** When the "exchange coins" tip may hang over the reader. */
        public static class TipsHungUpSwBean {
            /** 2 = off. */
            private int status;
            private int readAge;
            /** Hours between two shows. */
            private int interval;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getReadAge() {
                return readAge;
            }

            public void setReadAge(int readAge) {
                this.readAge = readAge;
            }

            public int getInterval() {
                return interval;
            }

            public void setInterval(int interval) {
                this.interval = interval;
            }
        }
    }

    /** Coins for VIP time. */
    public static class ExchangeVipBean {
        private int id;
        /** 1 = offer it. */
        private int freeAdsPopupSw;
        private int needLogin;
        private List<LevelListBean> levelList;
        private ReadPopupSwBean readPopupSw;
        private ExchangeFreeAdsBean.TipsHungUpSwBean menuTipsHungUpSw;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFreeAdsPopupSw() {
            return freeAdsPopupSw;
        }

        public void setFreeAdsPopupSw(int freeAdsPopupSw) {
            this.freeAdsPopupSw = freeAdsPopupSw;
        }

        public int getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(int needLogin) {
            this.needLogin = needLogin;
        }

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        public void setLevelList(List<LevelListBean> levelList) {
            this.levelList = levelList;
        }

        public ReadPopupSwBean getReadPopupSw() {
            return readPopupSw;
        }

        public void setReadPopupSw(ReadPopupSwBean readPopupSw) {
            this.readPopupSw = readPopupSw;
        }

        public ExchangeFreeAdsBean.TipsHungUpSwBean getMenuTipsHungUpSw() {
            return menuTipsHungUpSw;
        }

        public void setMenuTipsHungUpSw(ExchangeFreeAdsBean.TipsHungUpSwBean menuTipsHungUpSw) {
            this.menuTipsHungUpSw = menuTipsHungUpSw;
        }

        /** When the exchange popup may show while reading. */
        public static class ReadPopupSwBean {
            /** 1 = on, 2 = off. */
            private int status;
            /** Reading time needed first. */
            private int readAge;
            /** Time between two shows. */
            private int interval;
            /** Shows allowed (-1 = no limit). */
            private int count;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getReadAge() {
                return readAge;
            }

            public void setReadAge(int readAge) {
                this.readAge = readAge;
            }

            public int getInterval() {
                return interval;
            }

            public void setInterval(int interval) {
                this.interval = interval;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }

    /** Coins used for paying chapters. */
    public static class ExchangePayBean {
        /** Fewest coins that can be used. */
        private int minCoin;
        private BenefitSwBean benefitSw;

        public int getMinCoin() {
            return minCoin;
        }

        public void setMinCoin(int minCoin) {
            this.minCoin = minCoin;
        }

        public BenefitSwBean getBenefitSw() {
            return benefitSw;
        }

        public void setBenefitSw(BenefitSwBean benefitSw) {
            this.benefitSw = benefitSw;
        }

        public static class BenefitSwBean {
            /** 1 = on. */
            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }

    /** Coins for listening time. */
    public static class ExchangeListenBkBean {
        /** Exchanges the user made today. */
        private int userDailyExchangeCnt;

        public int getUserDailyExchangeCnt() {
            return userDailyExchangeCnt;
        }

        public void setUserDailyExchangeCnt(int userDailyExchangeCnt) {
            this.userDailyExchangeCnt = userDailyExchangeCnt;
        }

        /** 1 = offer it. */
        private int listenBkPopupSw;
        private List<LevelListBean> levelList;

        public int getListenBkPopupSw() {
            return listenBkPopupSw;
        }

        public void setListenBkPopupSw(int listenBkPopupSw) {
            this.listenBkPopupSw = listenBkPopupSw;
        }

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        public void setLevelList(List<LevelListBean> levelList) {
            this.levelList = levelList;
        }
    }

    /** Coins for offline downloads. */
    public static class ExchangeOffLineDlBean {
        /** 1 = offer it. */
        private int offLineDlPopupSw;
        private int coins;
        /** Exchanges the user made today. */
        private int userDailyExchangeCnt;

        public int getOffLineDlPopupSw() {
            return offLineDlPopupSw;
        }

        public void setOffLineDlPopupSw(int offLineDlPopupSw) {
            this.offLineDlPopupSw = offLineDlPopupSw;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public int getUserDailyExchangeCnt() {
            return userDailyExchangeCnt;
        }

        public void setUserDailyExchangeCnt(int userDailyExchangeCnt) {
            this.userDailyExchangeCnt = userDailyExchangeCnt;
        }
    }

    /** Coins for a reader feature (volume-key paging, auto paging). */
    public static class ExchangeVolPagingBean {
        private int id;
        private int coins;
        /** 1 = the user must log in first. */
        private int needLogin;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public int getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(int needLogin) {
            this.needLogin = needLogin;
        }
    }

    /** A text link under the page offering a reward. */
    public static class TextLinkBean {
        /** Reward behind the link (1 = coins, 5 = sign-in, ...). */
        private int type;
        private String description;
        /** Share of shows, in percent. */
        private int exposeRatio;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getExposeRatio() {
            return exposeRatio;
        }

        public void setExposeRatio(int exposeRatio) {
            this.exposeRatio = exposeRatio;
        }
    }
}
