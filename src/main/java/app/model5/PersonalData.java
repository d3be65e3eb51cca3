/*
 * Gson model of the personal-centre answer: each public field takes the JSON key named in its
 * @SerializedName, so a Java name can differ from its wire key. Two key sets share the class. One
 * is the short keys uc, act, ads, retent, minCost and urls; the other is personInfo, vipStatus,
 * links, modules and banner. A parse fills whichever keys are present and leaves the rest null, 0
 * or false. Nested static classes give each subtree its own shape, with no methods or shared
 * state, so reading code has to null-check each level before going down into it.
 */
package app.model5;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalData {

    /**
     * Key "uc" holds the same top-level keys as UserDataResponse (totalMsg, dailyMsg, dailyReadage
     * and "User"), and its User object adds loginStatus and account.
     */
    @SerializedName("uc")
    public UserConfig userConfig;

    @SerializedName("act")
    public ActivityInfo2 activity;

    /**
     * The "ads" object is read with the VipStatus shape, so only its readVipStatus, readVipEndTime
     * and allVipEndTime keys are kept, and Gson by default skips any other key inside it.
     */
    @SerializedName("ads")
    public VipStatus ads;

    @SerializedName("retent")
    public Retention retention;

    /**
     * Primitive int: an absent or JSON-null "minCost" leaves 0, so a sent 0 cannot be told apart
     * from a missing key.
     */
    @SerializedName("minCost")
    public int minCost;

    /**
     * Key "urls" maps to PersonalLinks, while the newer "links" key uses the separate Links type
     * with a partly different key set.
     */
    @SerializedName("urls")
    public PersonalLinks urls;

    /*
     * The personal-centre home answer (ucenter/home) of the newer tab (PersonalFragment) carries
     * these instead of the abbreviated keys above; each stays null when its key is absent.
     */
    @SerializedName("personInfo")
    public PersonInfo personInfo;

    @SerializedName("vipStatus")
    public VipStatus vipStatus;

    @SerializedName("links")
    public Links links;

    /**
     * Modules come under "modules", while the older banner module comes under the top-level
     * "banner" key, and each has its own BannerData shape.
     */
    @SerializedName("modules")
    public ModuleData modules;

    /** The banner module of the older tab (PersonalFragment2). */
    @SerializedName("banner")
    public Banner banner;

    /**
     * Flat set of page keys to URL strings for the abbreviated answer; each field is a plain
     * String, null when its key is missing, and nothing here checks the form of the value.
     */
    public static class PersonalLinks {

        @SerializedName("about")
        public String aboutUrl;

        @Deprecated
        @SerializedName("feedback")
        public String feedbackUrl;

        @SerializedName("problemList")
        public String problemListUrl;

        @SerializedName("login")
        public String loginUrl;

        @SerializedName("account")
        public String accountUrl;

        @SerializedName("recharge")
        public String rechargeUrl;

        @SerializedName("vip")
        public String vipUrl;

        @SerializedName("sex")
        public String sexUrl;

        @SerializedName("coins")
        public String coinsUrl;

        @SerializedName("bookSharePage")
        public String bookSharePageUrl;

        @SerializedName("withdraw")
        public String withdrawUrl;

        @SerializedName("withdrewOrders")
        public String withdrewOrdersUrl;

        @SerializedName("cancelAccount")
        public String cancelAccountUrl;

        @SerializedName("bindPhone")
        public String bindPhoneUrl;

        @SerializedName("abandonCancelAccount")
        public String abandonCancelAccountUrl;

        @SerializedName("coinVipPop")
        public String coinVipPopUrl;

        /** Help centre (customer service) page. */
        @SerializedName("service")
        public String serviceUrl;

        @SerializedName("help")
        public String helpUrl;

        @SerializedName("accountDetail")
        public String accountDetailUrl;

        @SerializedName("accountManage")
        public String accountManageUrl;
    }

    /**
     * Page addresses of the newer personal centre. A missing key leaves its field null.
     */
    public static class Links {
        @SerializedName("about")
        public String aboutUrl;

        @SerializedName("feedback")
        public String feedbackUrl;

        @SerializedName("service")
        public String serviceUrl;

        @SerializedName("login")
        public String loginUrl;

        /**
         * Key "accountManager" here differs from "accountManage" in PersonalLinks, so a value sent
         * under one name lands in only one of the two classes.
         */
        @SerializedName("accountManager")
        public String accountManager;

        @SerializedName("accountSecurity")
        public String accountSecurity;

        @SerializedName("recharge")
        public String recharge;

        @SerializedName("cmGift")
        public String cmGift;

        @SerializedName("withdraw")
        public String withdraw;

        @SerializedName("vip")
        public String vip;

        @SerializedName("preference")
        public String preference;

        @SerializedName("sourceTag")
        public String sourceTag;
    }

    /**
     * The signed-in user as the personal centre shows it, with the reading totals.
     */
    public static class PersonInfo {
        /**
         * Nested "userInfo" object, null when absent, so reaching userInfo.wallet needs a null
         * check at both levels.
         */
        @SerializedName("userInfo")
        public UserInfo userInfo;

        /** Short reading summary shown under the name. */
        @SerializedName("readRemark")
        public String readRemark;

        /**
         * Total reading time is kept as the server's string and is not parsed as a number here.
         */
        @SerializedName("allReadTime")
        public String allReadTime;

        public static class UserInfo {
            @SerializedName("userId")
            public String userId;

            @SerializedName("nickName")
            public String nickName;

            @SerializedName("image")
            public String image;

            /** 1 for a bound (signed-in) account; anything else is a guest. */
            @SerializedName("loginType")
            public int loginType;

            @SerializedName("wallet")
            public Wallet wallet;
        }

        /**
         * An absent "wallet" key leaves the Wallet null, while an absent field inside a present
         * wallet reads 0.
         */
        public static class Wallet {
            /** Coins earned by reading and tasks. */
            @SerializedName("gold")
            public int gold;

            /** Paid balance. */
            @SerializedName("yyGold")
            public int yyGold;
        }
    }

    /**
     * The personal centre's modules: banner, matrix (recommended apps/games) and extra menu rows.
     */
    public static class ModuleData {
        /**
         * BannerData here resolves to ModuleData.BannerData, the innermost enclosing type of that
         * name, not to Banner.BannerData or Retention.BannerData.
         */
        @SerializedName("banner")
        public BannerData bannerData;

        @SerializedName("matrix")
        public MatrixMenu matrixMenu;

        @SerializedName("extraMenu")
        public ExtraMenu extraMenu;

        public static class BannerData {
            /**
             * A missing "list" key leaves null rather than an empty list; an empty JSON array
             * gives an empty list.
             */
            @SerializedName("list")
            public List<BannerInfo> bannerInfos;

            public static class BannerInfo {
                /**
                 * bookId is an int, so a missing key reads as 0.
                 */
                @SerializedName("bookId")
                public int bookId;

                @SerializedName("cover")
                public String cover;

                @SerializedName("openUrl")
                public String openUrl;

                @SerializedName("openTitle")
                public String openTitle;
            }
        }

        public static class MatrixMenu {
            @SerializedName("label")
            public String label;

            /**
             * Primitive boolean: a missing "showMore" reads as false.
             */
            @SerializedName("showMore")
            public boolean showMore;

            /** Ad position of the full matrix list opened by "more". */
            @SerializedName("adsPosId")
            public int matrixDescJson;

            @SerializedName("list")
            public List<MatrixMenuItem> matrixMenuList;

            public static class MatrixMenuItem {
                @SerializedName("id")
                public int id;

                @SerializedName("name")
                public String name;

                @SerializedName("imageUrl")
                public String imageUrl;

                @SerializedName("url")
                public String url;
            }
        }

        public static class ExtraMenu {
            @SerializedName("list")
            public List<ExtraMenuItem> extraMenuList;

            public static class ExtraMenuItem {
                @SerializedName("id")
                public int id;

                @SerializedName("name")
                public String name;

                @SerializedName("desc")
                public String desc;

                @SerializedName("url")
                public String url;

                @SerializedName("action")
                public String action;

                /** Changes when the row's content changes; a new hash shows the red dot again. */
                @SerializedName("hash")
                public String hash;
            }
        }
    }

    /**
     * Banner module of the older personal tab.
     */
    public static class Banner {
        /**
         * The read path is "banner", then "banner", then "list". For
         * {"banner":{"banner":{"list":[{"id":3}]}}} the item is banner.bannerData.list.get(0) with
         * id 3, and BannerData here resolves to Banner.BannerData.
         */
        @SerializedName("banner")
        public BannerData bannerData;

        public static class BannerData {
            @SerializedName("list")
            public List<BannerItem> list;

            public static class BannerItem {
                @SerializedName("id")
                public int id;

                @SerializedName("title")
                public String title;

                @SerializedName("imageUrl")
                public String imageUrl;

                @SerializedName("jumpUrl")
                public String jumpUrl;
            }
        }
    }

    /**
     * Holds three groups under "retent": banner, textChain and matrix. Each has id, displayName,
     * name and a list whose items carry the same nine keys. The item classes are separate types,
     * so a change to one item shape is not seen by the other two.
     */
    public static class Retention {
        /**
         * BannerData here names Retention.BannerData, whose items carry style, adsPosId and hash,
         * not the BannerData types of ModuleData or Banner.
         */
        @SerializedName("banner")
        public BannerData banner;

        @SerializedName("textChain")
        public TextChain textChain;

        @SerializedName("matrix")
        public MatrixGroup matrix;

        public static class MatrixGroup {
            @SerializedName("id")
            public int id;

            @SerializedName("displayName")
            public String displayName;

            @SerializedName("name")
            public String name;

            /**
             * Boxed Boolean: a missing "hasMore" leaves null, so unboxing it without a check
             * throws NullPointerException, whereas MatrixMenu.showMore is primitive and reads
             * false.
             */
            @SerializedName("hasMore")
            public Boolean hasMore;

            @SerializedName("list")
            public List<MatrixItem> list;

            public static class MatrixItem {
                @SerializedName("id")
                public int id;

                @SerializedName("style")
                public int style;

                @SerializedName("adsPosId")
                public int adsPosId;

                @SerializedName("displayName")
                public String displayName;

                @SerializedName("description")
                public String description;

                @SerializedName("imageUrl")
                public String imageUrl;

                @SerializedName("jumpUrl")
                public String jumpUrl;

                @SerializedName("hash")
                public String hash;

                @SerializedName("action")
                public String action;
            }
        }

        public static class TextChain {
            @SerializedName("id")
            public int id;

            @SerializedName("displayName")
            public String displayName;

            @SerializedName("name")
            public String name;

            @SerializedName("list")
            public List<TextChainItem> list;

            public static class TextChainItem {
                @SerializedName("id")
                public int id;

                @SerializedName("style")
                public int style;

                @SerializedName("adsPosId")
                public int adsPosId;

                @SerializedName("displayName")
                public String displayName;

                @SerializedName("description")
                public String description;

                @SerializedName("imageUrl")
                public String imageUrl;

                @SerializedName("jumpUrl")
                public String jumpUrl;

                @SerializedName("hash")
                public String hash;

                @SerializedName("action")
                public String action;
            }
        }

        public static class BannerData {
            @SerializedName("id")
            public int id;

            @SerializedName("displayName")
            public String displayName;

            @SerializedName("name")
            public String name;

            @SerializedName("list")
            public List<BannerItem> list;

            public static class BannerItem {
                @SerializedName("id")
                public int id;

                @SerializedName("style")
                public int style;

                @SerializedName("adsPosId")
                public int adsPosId;

                @SerializedName("displayName")
                public String displayName;

                @SerializedName("description")
                public String description;

                @SerializedName("imageUrl")
                public String imageUrl;

                @SerializedName("jumpUrl")
                public String jumpUrl;

                @SerializedName("hash")
                public String hash;

                @SerializedName("action")
                public String action;
            }
        }
    }

    /**
     * Tip text with one button; reached from the answer through "act" then "benefit".
     */
    public static class TipsInfo {
        @SerializedName("tipsText")
        public String tipsText;

        @SerializedName("btnText")
        public String btnText;

        @SerializedName("btnJumpUrl")
        public String btnJumpUrl;
    }

    public static class ActivityInfo2 {
        @SerializedName("benefit")
        public TipsInfo benefit;
    }

    /**
     * Shared by the "ads" and "vipStatus" keys. The end times stay in whatever string form the
     * server sends, and readVipStatus is 0 when its key is absent.
     */
    public static class VipStatus {
        @SerializedName("readVipStatus")
        public int readVipStatus;
        @SerializedName("readVipEndTime")
        public String readVipEndTime;
        @SerializedName("allVipEndTime")
        public String allVipEndTime;
    }

    /**
     * Same top-level keys as UserDataResponse, and the nested UserAccount adds loginStatus and
     * account, so a key change made in one class is not picked up by the other.
     */
    public static class UserConfig {
        @SerializedName("totalMsg")
        public String totalMsg;

        @SerializedName("dailyMsg")
        public String dailyMsg;

        @SerializedName("dailyReadage")
        public int dailyReadage;

        /**
         * "User" is matched case-sensitively, so a lowercase "user" key leaves this field null.
         */
        @SerializedName("User")
        public UserAccount user;

        public static class UserAccount {
            @SerializedName("id")
            public int id;

            @SerializedName("phone")
            public String phone;

            @SerializedName("userId")
            public String userId;

            @SerializedName("token")
            public String token;

            @SerializedName("deviceId")
            public String deviceId;

            @SerializedName("wechatId")
            public String wechatId;

            @SerializedName("wechatNickName")
            public String wechatNickName;

            @SerializedName("wechatImage")
            public String wechatImage;

            @SerializedName("nickName")
            public String nickName;

            @SerializedName("image")
            public String image;

            @SerializedName("status")
            public int status;

            @SerializedName("sex")
            public int sex;

            /**
             * Creation and update times are kept as raw strings; no date parsing happens in this
             * model.
             */
            @SerializedName("createTime")
            public String createTime;

            @SerializedName("updateTime")
            public String updateTime;

            /**
             * isBind and loginStatus come from separate keys, and nothing here keeps them in
             * agreement.
             */
            @SerializedName("isBind")
            public int isBind;

            @SerializedName("acctInfo")
            public AccountDetail acctInfo;

            /** 1 when the account is bound (signed in), else a guest. */
            @SerializedName("loginStatus")
            public int loginStatus;

            /**
             * Key "account" maps to Balance (balance, coinNum), while "acctInfo" maps to
             * AccountDetail (amount, coins); the two are independent objects and either may be
             * null.
             */
            @SerializedName("account")
            public Balance account;

            public static class Balance {
                /** Paid balance. */
                @SerializedName("balance")
                public int balance;

                @SerializedName("coinNum")
                public int coinNum;
            }

            public static class AccountDetail {
                @SerializedName("amount")
                public int amount;

                @SerializedName("coins")
                public int coins;
            }
        }
    }
}
