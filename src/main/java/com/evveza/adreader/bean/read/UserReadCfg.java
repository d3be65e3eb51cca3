package com.evveza.adreader.bean.read;

import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.task.ReadTaskConf;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.sea.ad.bean.read.ReadChapterConfig;
import com.evveza.sea.ad.bean.sign.SignData;
import com.evveza.sea.ad.reader.bean.AppPopAdConfig;
import java.util.ArrayList;
import java.util.List;
import app.config.AdTimeSlot;
import app.config.VipBanner;
import config.ChapterAdConfig;

/**
 * The reader configuration the server sends per user and book: ads, tasks, coin exchange, sign-in,
 * listening and reader settings.
 */
public class UserReadCfg {

    public String sevenSignText;
    public IntervalCfg intervalCfg;
    public AppPopAdConfig popCfg;
    public List<AdTimeSlot> adChapter;
    public AdFloatCoinCfg adFloatCoinCfg;
    public AppBasicInfo.BookRedPacketBean bookRedPacketCfg;
    public BlockCfg blockCfg;
    public List<Object> chapterFlipCfgList;
    public MandatoryOpenVipCfg mandatoryOpenVipCfg;
    public List<VipBanner> readShowVipList;
    public UnlockChapterBean unlockChapterCfg;
    public AppBasicInfo.VipFreeAdConf vipFreeAdConf;
    public WithdrawCfg withdrawCfg;

    private boolean adClosed;
    private int dailyReadAge;
    private String firstLoginButtonDesc;
    private int flipDuration;
    private int isAutoBuy;
    private int relocateMode;
    private String sevenSignAdFeePopText;
    private int sevenSignCfgId;
    private int turnPageCnt;
    private List<String> secondOrderList;
    private UserAcctBean acct;
    private CoinExcChangeBean coinExchange;
    private AutoPagingLevelBean autoPagingLevelBean;
    private ChapterAdConfig chapterAdsCfg;
    private GoingReadConfigBean onGoingRead;
    private ReadTaskBean.ReadAgeBean readAge;
    private ReadChapterConfig readEndRecomCfg;
    private SevenSignLayer sevenSignLayer;
    private ReadTaskNewBookBean taskNewBook;
    private ReadTaskBean taskReadAge;
    private ReadTaskConf taskTimer;
    private TouchCfg touchCfg;
    private TtsConfigBean ttsCfg;
    private VipInfo vipInfo;

    public boolean isAdClosed() {
        return adClosed;
    }

    public void setAdClosed(boolean adClosed) {
        this.adClosed = adClosed;
    }

    public int getDailyReadAge() {
        return dailyReadAge;
    }

    public void setDailyReadAge(int dailyReadAge) {
        this.dailyReadAge = dailyReadAge;
    }

    public String getFirstLoginButtonDesc() {
        return firstLoginButtonDesc;
    }

    public void setFirstLoginButtonDesc(String firstLoginButtonDesc) {
        this.firstLoginButtonDesc = firstLoginButtonDesc;
    }

    public int getFlipDuration() {
        return flipDuration;
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public int getIsAutoBuy() {
        return isAutoBuy;
    }

    public void setIsAutoBuy(int isAutoBuy) {
        this.isAutoBuy = isAutoBuy;
    }

    public int getRelocateMode() {
        return relocateMode;
    }

    public void setRelocateMode(int relocateMode) {
        this.relocateMode = relocateMode;
    }

    public String getSevenSignAdFeePopText() {
        return sevenSignAdFeePopText;
    }

    public void setSevenSignAdFeePopText(String sevenSignAdFeePopText) {
        this.sevenSignAdFeePopText = sevenSignAdFeePopText;
    }

    public int getSevenSignCfgId() {
        return sevenSignCfgId;
    }

    public void setSevenSignCfgId(int sevenSignCfgId) {
        this.sevenSignCfgId = sevenSignCfgId;
    }

    public int getTurnPageCnt() {
        return turnPageCnt;
    }

    public void setTurnPageCnt(int turnPageCnt) {
        this.turnPageCnt = turnPageCnt;
    }

    public List<String> getSecondOrderList() {
        return secondOrderList;
    }

    public void setSecondOrderList(List<String> secondOrderList) {
        this.secondOrderList = secondOrderList;
    }

    public UserAcctBean getAcct() {
        return acct;
    }

    public void setAcct(UserAcctBean acct) {
        this.acct = acct;
    }

    public CoinExcChangeBean getCoinExchange() {
        return coinExchange;
    }

    public void setCoinExchange(CoinExcChangeBean coinExchange) {
        this.coinExchange = coinExchange;
    }

    public AutoPagingLevelBean getAutoPagingLevelBean() {
        return autoPagingLevelBean;
    }

    public void setAutoPagingLevelBean(AutoPagingLevelBean autoPagingLevelBean) {
        this.autoPagingLevelBean = autoPagingLevelBean;
    }

    public ChapterAdConfig getChapterAdsCfg() {
        return chapterAdsCfg;
    }

    public void setChapterAdsCfg(ChapterAdConfig chapterAdsCfg) {
        this.chapterAdsCfg = chapterAdsCfg;
    }

    public GoingReadConfigBean getOnGoingRead() {
        return onGoingRead;
    }

    public void setOnGoingRead(GoingReadConfigBean onGoingRead) {
        this.onGoingRead = onGoingRead;
    }

    public ReadTaskBean.ReadAgeBean getReadAge() {
        return readAge;
    }

    public void setReadAge(ReadTaskBean.ReadAgeBean readAge) {
        this.readAge = readAge;
    }

    public ReadChapterConfig getReadEndRecomCfg() {
        return readEndRecomCfg;
    }

    public void setReadEndRecomCfg(ReadChapterConfig readEndRecomCfg) {
        this.readEndRecomCfg = readEndRecomCfg;
    }

    public SevenSignLayer getSevenSignLayer() {
        return sevenSignLayer;
    }

    public void setSevenSignLayer(SevenSignLayer sevenSignLayer) {
        this.sevenSignLayer = sevenSignLayer;
    }

    public ReadTaskNewBookBean getTaskNewBook() {
        return taskNewBook;
    }

    public void setTaskNewBook(ReadTaskNewBookBean taskNewBook) {
        this.taskNewBook = taskNewBook;
    }

    public ReadTaskBean getTaskReadAge() {
        return taskReadAge;
    }

    public void setTaskReadAge(ReadTaskBean taskReadAge) {
        this.taskReadAge = taskReadAge;
    }

    public ReadTaskConf getTaskTimer() {
        return taskTimer;
    }

    public void setTaskTimer(ReadTaskConf taskTimer) {
        this.taskTimer = taskTimer;
    }

    public TouchCfg getTouchCfg() {
        return touchCfg;
    }

    public void setTouchCfg(TouchCfg touchCfg) {
        this.touchCfg = touchCfg;
    }

    public TtsConfigBean getTtsCfg() {
        return ttsCfg;
    }

    public void setTtsCfg(TtsConfigBean ttsCfg) {
        this.ttsCfg = ttsCfg;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public static class IntervalCfg {
        /** Hours before the config is fetched again. */
        public int pullInterval;
    }

    /** Reader entries hidden by the server. */
    public static class BlockCfg {
        public VipInfoBlock vipInfo;

        public static class VipInfoBlock {
            /** 1 = auto page turning hidden. */
            public int autoRead;
        }
    }

    public static class AutoPagingLevelBean {
        /** Default level. */
        private int index;
        /** Seconds per page of each level. */
        private ArrayList<Integer> autoPagingLevelList;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public ArrayList<Integer> getAutoPagingLevelList() {
            return autoPagingLevelList;
        }

        public void setAutoPagingLevelList(ArrayList<Integer> autoPagingLevelList) {
            this.autoPagingLevelList = autoPagingLevelList;
        }
    }

    /** The "keep reading" task. */
    public static class GoingReadConfigBean {
        /** Level reached, from 1 (-1 = done). */
        private int levelId;
        /** Reading time needed first. */
        private int duration;
        private List<ReadTaskLevelBean> list;

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public List<ReadTaskLevelBean> getList() {
            return list;
        }

        public void setList(List<ReadTaskLevelBean> list) {
            this.list = list;
        }
    }

    public static class ReadTaskLevelBean {
        private int coins;
        /** 2 = collected. */
        private int isRewared;
        private int status;

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public int getIsRewared() {
            return isRewared;
        }

        public void setIsRewared(int isRewared) {
            this.isRewared = isRewared;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /** The seven-day sign-in layer over the reader. */
    public static class SevenSignLayer {
        public int id;

        /** The prize the layer offers for today's sign-in. */
        private SignData.Prize prize;
        private String btnText;
        private String nextDrawBntText;
        /** Shows allowed today (-1 = no limit). */
        private int curDayShowCnt;
        /** Shows allowed in all (-1 = no limit). */
        private int showTotalCnt;
        /** Minutes between two shows. */
        private int interval;
        /** Reading time needed first. */
        private int readeAge;

        public SignData.Prize getPrize() {
            return prize;
        }

        public void setPrize(SignData.Prize prize) {
            this.prize = prize;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getNextDrawBntText() {
            return nextDrawBntText;
        }

        public void setNextDrawBntText(String nextDrawBntText) {
            this.nextDrawBntText = nextDrawBntText;
        }

        public int getCurDayShowCnt() {
            return curDayShowCnt;
        }

        public void setCurDayShowCnt(int curDayShowCnt) {
            this.curDayShowCnt = curDayShowCnt;
        }

        public int getShowTotalCnt() {
            return showTotalCnt;
        }

        public void setShowTotalCnt(int showTotalCnt) {
            this.showTotalCnt = showTotalCnt;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public int getReadeAge() {
            return readeAge;
        }

        public void setReadeAge(int readeAge) {
            this.readeAge = readeAge;
        }
    }

    /** Touch ad settings of the reader. */
    public static class TouchCfg {
        public int id;
    }

    /** When the reader asks the user to open VIP. */
    public static class MandatoryOpenVipCfg {
        public int status;
    }

    /** Cash withdrawal entry in the reader. */
    public static class WithdrawCfg {
        public int status;
    }
}
