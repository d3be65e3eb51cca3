package com.evveza.adreader.bean.app;

import com.evveza.adreader.bean.block.BlockConfig;

import java.util.List;

import app.model5.PersonalData;

/**
 * The app's basic configuration from the server (parsed with Gson and cached as JSON by
 * AppConfigCache): switches, links, welfare tasks, tab setup and ad settings.
 */
public class AppBasicInfo {

    // ---- switches read through getters ----
    private boolean isAdClosed;
    private boolean pddAdSwitch;
    private int hotStartSplashTime;
    private int isShowDLPopup;
    private int touTiaoShowDlPopup;
    private int isShowGame;
    private int recExposeDataSwitch;
    private int shelfStyle;
    private String hyperLinkDot;
    private String privacyDotKey;
    private List<String> secondOrderList;
    private RebootTabCfg rebootTabCfg;
    private CashRaffleCfgBean cashRaffleCfg;
    private BkStoreRecExposeRule bkStoreRecExposeRule;
    private RechargeConf rechargeConf;

    // ---- fields read directly ----
    public String vipUrl;
    public int isUseVipNewPage;
    public int isShowBkStoreNameImg;
    public int readOpenAdStartPos;
    /** Days after which unread shelf books are cleared (7 when not configured). */
    public int shelfBkUnReadClearDay = 7;
    public int hotStartReqSwitch;
    public int hookAutoOpen;
    public List<String> FontLibrary;
    public List<String> blockedWordsCfg;
    public List<String> aaReportListCfg;
    public PersonalData.PersonalLinks urLs;
    public BlockConfig blockCfg;
    public BehaviorConf behaviorConf;
    public VipFreeAdConf vipFreeAdConf;
    public BenefitBubble benefitBubble;
    public Cash7SignInBean cash7SignIn;
    public CashSignInCfgBean cashSignInCfg;
    public ChestTaskBean chestTask;
    public List<DesktopWidget> desktopCompList;
    public List<ShortcutBean> desktopEntrance;
    public List<TabConfListBean> tabConfList;
    public TeenCfg teenCfg;
    public OffLineDownloadBean offLineDownload;
    /** Base address of the book share page; empty when sharing is off. */
    public String shareCode;
    /** Whether the reader offers the "skip ads" dialog (see {@link IgnoreAdCfg}). */
    public IgnoreAdCfg ignoreAdCfg;

    public boolean isIsAdClosed() {
        return isAdClosed;
    }

    public void setIsAdClosed(boolean isAdClosed) {
        this.isAdClosed = isAdClosed;
    }

    public boolean isPddAdSwitch() {
        return pddAdSwitch;
    }

    public void setPddAdSwitch(boolean pddAdSwitch) {
        this.pddAdSwitch = pddAdSwitch;
    }

    public int getHotStartSplashTime() {
        return hotStartSplashTime;
    }

    public void setHotStartSplashTime(int hotStartSplashTime) {
        this.hotStartSplashTime = hotStartSplashTime;
    }

    public int getIsShowDLPopup() {
        return isShowDLPopup;
    }

    public void setIsShowDLPopup(int isShowDLPopup) {
        this.isShowDLPopup = isShowDLPopup;
    }

    public int getTouTiaoShowDlPopup() {
        return touTiaoShowDlPopup;
    }

    public void setTouTiaoShowDlPopup(int touTiaoShowDlPopup) {
        this.touTiaoShowDlPopup = touTiaoShowDlPopup;
    }

    public int getIsShowGame() {
        return isShowGame;
    }

    public void setIsShowGame(int isShowGame) {
        this.isShowGame = isShowGame;
    }

    public int getRecExposeDataSwitch() {
        return recExposeDataSwitch;
    }

    public void setRecExposeDataSwitch(int recExposeDataSwitch) {
        this.recExposeDataSwitch = recExposeDataSwitch;
    }

    public int getShelfStyle() {
        return shelfStyle;
    }

    public void setShelfStyle(int shelfStyle) {
        this.shelfStyle = shelfStyle;
    }

    public String getHyperLinkDot() {
        return hyperLinkDot;
    }

    public void setHyperLinkDot(String hyperLinkDot) {
        this.hyperLinkDot = hyperLinkDot;
    }

    public String getPrivacyDotKey() {
        return privacyDotKey;
    }

    public void setPrivacyDotKey(String privacyDotKey) {
        this.privacyDotKey = privacyDotKey;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }

    public List<String> getSecondOrderList() {
        return secondOrderList;
    }

    public void setSecondOrderList(List<String> secondOrderList) {
        this.secondOrderList = secondOrderList;
    }

    public RebootTabCfg getRebootTabCfg() {
        return rebootTabCfg;
    }

    public void setRebootTabCfg(RebootTabCfg rebootTabCfg) {
        this.rebootTabCfg = rebootTabCfg;
    }

    public CashRaffleCfgBean getCashRaffleCfg() {
        return cashRaffleCfg;
    }

    public void setCashRaffleCfg(CashRaffleCfgBean cashRaffleCfg) {
        this.cashRaffleCfg = cashRaffleCfg;
    }

    public BkStoreRecExposeRule getBkStoreRecExposeRule() {
        return bkStoreRecExposeRule;
    }

    public void setBkStoreRecExposeRule(BkStoreRecExposeRule bkStoreRecExposeRule) {
        this.bkStoreRecExposeRule = bkStoreRecExposeRule;
    }

    /** Tab the app opens on after a restart. */
    public RechargeConf getRechargeConf() {
        return rechargeConf;
    }

    /** Recharge page options: checkbox 1 = the agreement box starts checked, 2 = unchecked. */
    public static class RechargeConf {
        private int checkbox;

        public int getCheckbox() {
            return checkbox;
        }
    }

    public static class RebootTabCfg {
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /** Screen-recording restrictions: where recording is forbidden. */
    public static class BehaviorConf {
        /** 1 = recording is restricted. */
        public int recordScreen;
        /** Comma separated positions ("bookRead", "listen", ...) or "all". */
        public String positions;

        /** True when recording is restricted at this position (or everywhere). */
        public boolean isForbid(String position) {
            if (recordScreen != 1 || positions == null || positions.isEmpty()) {
                return false;
            }
            return positions.contains(position) || positions.contains("all");
        }
    }

    public static class VipFreeAdConf {
        /** 1 = VIP users see no ads. */
        public int freeAd;
    }

    public static class BenefitBubble {
        public int benefitType;
    }

    /** Limits on re-showing bookstore recommendations the user has already seen. */
    public static class BkStoreRecExposeRule {
        /** 2 = rule off. */
        public int status;
        /** Hours an exposure is remembered. */
        public int expireTime;
        /** Most exposed books remembered. */
        public int limit;
    }

    /** In-book red packet (coins) shown while reading. */
    public static class BookRedPacketBean {
        public int id;
        public int coins;
        public int startChapter;
        public int intervalChapter;
        public int maxShowCountPerLoop;
        public int finishCountPerDay;
    }

    public static class Cash7SignInBean {
        public int buttonType;
    }

    /** New-user cash raffle: draw conditions and the user's progress. */
    public static class CashRaffleCfgBean {
        private String activateTime;
        private String lastDrawTime;
        private int drawnCnt;
        /** What the conditions count: reading time or chapters/words. */
        private int condType;
        private int popFrequency;
        private int withdrawAcctStatus;
        private List<CondListBean> condList;

        public String getActivateTime() {
            return activateTime;
        }

        public void setActivateTime(String activateTime) {
            this.activateTime = activateTime;
        }

        public String getLastDrawTime() {
            return lastDrawTime;
        }

        public void setLastDrawTime(String lastDrawTime) {
            this.lastDrawTime = lastDrawTime;
        }

        public int getDrawnCnt() {
            return drawnCnt;
        }

        public void setDrawnCnt(int drawnCnt) {
            this.drawnCnt = drawnCnt;
        }

        public int getCondType() {
            return condType;
        }

        public void setCondType(int condType) {
            this.condType = condType;
        }

        public int getPopFrequency() {
            return popFrequency;
        }

        public void setPopFrequency(int popFrequency) {
            this.popFrequency = popFrequency;
        }

        public int getWithdrawAcctStatus() {
            return withdrawAcctStatus;
        }

        public void setWithdrawAcctStatus(int withdrawAcctStatus) {
            this.withdrawAcctStatus = withdrawAcctStatus;
        }

        public List<CondListBean> getCondList() {
            return condList;
        }

        public void setCondList(List<CondListBean> condList) {
            this.condList = condList;
        }

        /** One draw's condition: the amount (minutes, chapters or words) to reach. */
        public static class CondListBean {
            private int am;

            public int getAm() {
                return am;
            }

            public void setAm(int am) {
                this.am = am;
            }
        }
    }

    public static class CashSignInCfgBean {
        public String dialogUrl;
    }

    /** Treasure chest task: coins, description and the countdown to the next open. */
    public static class ChestTaskBean {
        public int coins;
        public String desc;
        /** Seconds between two opens. */
        public int interval;
        /** Time (ms) the chest can be opened again. */
        public long endTime;
    }

    public static class DesktopWidget {
        public int type;
        /** 2 = off. */
        public int status;
        public ConfOption confOption;

        public static class ConfOption {
            public int singleDayPopupCounts;
            public int totalPopupCounts;
        }
    }

    public static class OffLineDownloadBean {
        public String Title;
        public String VipBtnDesc;
        public String WatchVideoBtnDesc;
    }

    public static class TabConfListBean {
        public int type;
    }

    /** Teen mode: how often its reminder is shown a day. */
    public static class TeenCfg {
        public int times;
    }

    /** The reader's "skip ads" dialog: 0 = skip it and close the ad directly, 1 = show it. */
    public static class IgnoreAdCfg {
        public int showIgnoreAdDlg = 1;

        public boolean isShowIgnoreAdDlg() {
            return showIgnoreAdDlg != 0;
        }
    }
}
