/*
 * Collects the app's server endpoint addresses as string constants built from a few host bases,
 * and turns them into signed request URLs. getUrl maps an integer request code to an endpoint and
 * hands it, with the caller's parameter map, to signUrl. Most cases repeat the path text of a
 * matching constant; a few reference the constant itself. The signUrl overloads and signRiskUrl
 * all forward to YYUrl.signUrl. They fill its argument slots from app info, stored preferences,
 * the device session cache and the application's session token, all read at the moment of the
 * call. signRiskUrl blanks the user and device identity slots; every member is static and no
 * instance state exists.
 */
package com.evveza.adreader.service.api.action;

import android.content.Context;

import app.store.AppConfigHolder;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.DeviceSessionCache;
import com.evveza.common.YYUrl;

import java.util.Map;

/**
 * Only three fields, URL_AD_VIP_BASE, URL_AD_VIP and URL_AD_VIP_WITH_CALLBACK, are non-final;
 * everything else is a constant or a static method, so nothing here changes between calls except
 * those three.
 */
public class ActionUrl {

    /*域名*/
    public final static String URL_BASE = "https://hw-reader2.reader.novelhost.example";
    /**
     * Most endpoint constants below and most getUrl cases are built on this host, so changing it
     * moves nearly every request at once.
     */
    public final static String URL_BASE_GOWAY = "https://hw-goway.reader.novelhost.example";
    public static final String URL_BASE_AD = "https://hw-ads.reader.novelhost.example"; //广告域名
    public static final String ADS_NOTIFY_HOST = "https://hw-anotify.reader.novelhost.example";
    public static final String GOTUI_URL_BASE = "https://hw-goway.reader.novelhost.example";
    /**
     * Prefix for the reporting endpoints such as URL_LEAD_SCHEME, URL_TTS_REPORT and
     * URL_INNER_ERROR_LOG, and for getUrl case 61.
     */
    public static final String BI_URL_BASE = "https://hw-bi.reader.novelhost.example"; //使用BI上报是 使用该域名+URI
    /**
     * Its only use here is as the prefix of URL_UPDATE_BI_INFO_DATA, while the synchronous
     * counterpart URL_UPDATE_BI_INFO_DATA_SYNC sits on BI_URL_BASE instead.
     */
    public static final String BI_NOTIFY_HOST = "https://hw-bnotify.reader.novelhost.example"; //使用BNOTIFY上报是 使用该域名+URI

    /**
     * Not final, so it can be reassigned at runtime, but URL_AD_VIP and URL_AD_VIP_WITH_CALLBACK
     * are concatenated once during class initialization and keep the old base after such a
     * reassignment.
     */
    public static String URL_AD_VIP_BASE = "https://hw-h5.reader.novelhost.example/privilegeVIP";
    /**
     * The base carries no query, so the full-screen flag opens the query with "?"; anything
     * appended later has to start with "&".
     */
    public static String URL_AD_VIP = URL_AD_VIP_BASE + "?YYFullScreen=1";
    /**
     * Same page as URL_AD_VIP with one extra query parameter placed ahead of the full-screen flag.
     */
    public static String URL_AD_VIP_WITH_CALLBACK = URL_AD_VIP_BASE + "?recharge_and_buy=1&YYFullScreen=1";
    /**
     * Holds the same text as URL_AD_VIP_BASE but is final, so the two _NEW strings below are
     * compile-time constants that stay fixed whatever happens to the mutable base.
     */
    public final static String URL_AD_VIP_BASE_NEW = "https://hw-h5.reader.novelhost.example/privilegeVIP";
    public final static String URL_AD_VIP_NEW = URL_AD_VIP_BASE_NEW + "?YYFullScreen=1";
    public final static String URL_AD_VIP_WITH_CALLBACK_NEW = URL_AD_VIP_BASE_NEW + "?recharge_and_buy=1&YYFullScreen=1";
    //广告接口
    public final static String URL_MATRIX_LIST = "https://hw-goway.reader.novelhost.example/goway/retent/app/ads/item/getList";//矩阵广告列表
    //首页
    public final static String URL_APP_ACTIVITY_CFG = "https://hw-goway.reader.novelhost.example/goway/act/app/assemble/getAppCfg";//取首页入口


    //Web打开方式
    public final static String URL_USER_AGREEMENT = "https://hw-h5.reader.novelhost.example/appProtocol.html?protocolType=2&YYFullScreen=1";//用户协议
    public final static String URL_PRIVATE_AGREEMENT = "https://hw-h5.reader.novelhost.example/appProtocol.html?protocolType=1&YYFullScreen=1";//隐私政策
    /**
     * Contains a %d placeholder, so it must go through String.format with an integral book id;
     * used raw, the literal "%d" stays in the query.
     */
    public final static String URL_RECOMMEND_END_PAGE = "https://hw-h5.reader.novelhost.example/endpage?YYFullScreen=1&book_id=%d";//结束页

    //提现
    public final static String URL_WITHDRAW_RECORD_LIST = "https://hw-goway.reader.novelhost.example/goway/uc/app/withdraw/order/list";//提现记录
    /**
     * Paths in this group are absolute literals on the goway host rather than concatenations of
     * URL_BASE_GOWAY, so changing that base does not move them.
     */
    public final static String URL_QUERY_CLOUDY_SHELF = "https://hw-goway.reader.novelhost.example/goway/uland/app/cloudyShelf/query";//云书架查询
    public final static String URL_BOOK_VAULT_CONDITION_SEARCH = "https://hw-goway.reader.novelhost.example/goway/goread/app/classify/search";      //作品库搜索
    /**
     * getUrl case 36 rebuilds this same path as its own literal, so editing the path here does not
     * change what case 36 returns; both places must be kept in step.
     */
    public static final String URL_UPDATE_CLOUDY_SHELF = "https://hw-goway.reader.novelhost.example/goway/uland/app/cloudyShelf/save";            //云书架保存阅读的书籍
    /**
     * Duplicated as a literal in getUrl case 37.
     */
    public static final String URL_DELETE_CLOUDY_SHELF = "https://hw-goway.reader.novelhost.example/goway/uland/app/cloudyShelf/delete";
    /**
     * Unlike URL_CASH_OUT below, this page string carries no full-screen flag or any query at all.
     */
    public final static String URL_BENEFIT = "https://hw-h5.reader.novelhost.example/benefit";//福利兑换	
	public final static String URL_CASH_OUT = "https://hw-h5.reader.novelhost.example/cash?YYFullScreen=1";//提现

    /*接口*/
    public final static String URL_ADD_READ_TIMER_RECORD = URL_BASE_GOWAY + "/goway/act/app/task/addBatchTimerRcd";//上报阅读计时记录
    /**
     * Same path as getUrl case 45, and the same text as URL_BOOK_VAULT_CONDITION_SEARCH except for
     * the last segment.
     */
    public final static String URL_BOOK_VAULT_CONDITION = URL_BASE_GOWAY + "/goway/goread/app/classify/getCondition";//取作品库搜索条件树
    /**
     * Same path as getUrl case 77.
     */
    public static final String URL_BOOT_RANK_LIST_CONFIG = URL_BASE_GOWAY + "/goway/goread/app/rank/index";//书库排行榜配置数据
    /**
     * Same path as getUrl case 43.
     */
    public static final String URL_BOOK_STORE_RANK_LIST = URL_BASE_GOWAY + "/goway/goread/app/section/v4/book/list";//主列表右侧排行榜书籍数据
    /**
     * Same path as getUrl case 100.
     */
    public static final String URL_BOOK_DEFAULT_OPEN_BOOK = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/getDftOpen";//书架默认打开书籍
    /**
     * The path starts with /assemble instead of /goway but still sits on the goway host; getUrl
     * case 35 repeats it.
     */
    public static final String URL_APP_BASIC_INFO = URL_BASE_GOWAY + "/assemble/app/basic/getAppInfo";//获取app基础信息
    /**
     * Same path as getUrl case 31.
     */
    public static final String URL_FULL_SCREEN_ADD_COINS = URL_BASE_GOWAY + "/goway/act/app/task/updateFullScreenStatus";//全屏广告奖励

    /**
     * Same path as getUrl case 101.
     */
    public static final String URL_CHECK_DYNAMIC_MODE = URL_BASE_GOWAY + "/goway/goinfra/app/config/commonSw/getDynamicToggleMode";// 检测动态模式
    /**
     * Same path as getUrl case 32.
     */
    public final static String URL_WBL_AD_ADD_COINS = URL_BASE_GOWAY + "/goway/act/app/task/finishEasyGrowAd";//完成广告获取奖励
    /**
     * No getUrl case yields this path, so a caller has to pass the constant to one of the signUrl
     * overloads directly to get a signed URL.
     */
    public static final String URL_CHECK_CLOUDY_BOOK_PROGRESS =  URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/get";//查询云书架书籍进度
    /**
     * Built on URL_BASE rather than the goway host, unlike the keyword search in
     * URL_SEARCH_BY_KEYWORD.
     */
    public final static String URL_SEARCH = URL_BASE + "/bookStore/search";//搜索
    /**
     * Same path as getUrl case 8.
     */
    public final static String URL_CHECK_APP_UPDATE = URL_BASE_GOWAY + "/goway/goinfra/app/pkg/checkAppUpdate";// 检查更新
    /**
     * Same path as getUrl case 41.
     */
    public static final String URL_BOOK_STORE_FEED_MODULE = URL_BASE_GOWAY + "/goway/goread/app/feed/getFeedModuleInfo";//内层FEED模块
    /**
     * Same path as getUrl case 42.
     */
    public static final String URL_BOOK_STORE_FEED_CLICK = URL_BASE_GOWAY + "/goway/goread/app/feed/click";//点击FEED模块上报


    /**
     * Same path as getUrl case 38.
     */
    public static final String URL_BOOK_STORE_MAIN = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getMain";//书城Main(新版)
    /**
     * Same path as getUrl case 39.
     */
    public static final String URL_BOOK_STORE_TOGGLE = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/toggle";//书城男女切换
    /**
     * Same path as getUrl case 40.
     */
    public static final String URL_APP_MODE_DATA = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getMainByMode";//按模式获取书城主列表数据
    /**
     * Same path as getUrl case 97.
     */
    public static final String URL_BOOK_STORE_ASSEMBLE_CONFIG = URL_BASE_GOWAY + "/goway/goread/app/section/v4/getSectionSet";//书库配置组装数据

    /**
     * Same path as getUrl case 16.
     */
    public static final String URL_GET_USER_READ_TASK_CONFIG = URL_BASE_GOWAY + "/goway/act/app/assemble/getReadCfg";//阅读任务配置



    /**
     * Same path as getUrl case 7.
     */
    public final static String URL_LOGIN = URL_BASE_GOWAY + "/assemble/app/auth/autoLogin";                 //登录
    public final static String URL_MANDATORY_CONFIG = URL_BASE_GOWAY + "/goway/ads/app/comCfg/mandatoryOpenVip";//强制开通VIP

    public final static String URL_KUXUN_AD = "https://www.adlist.example/pipi/newList";//投放广告列表
    public final static String URL_LIUJIANFANG = "https://m.6.cn/e/bdgo?src=YOUR_SOURCE_ID";





    //深度链唤醒埋点
    public static final String URL_LEAD_SCHEME = BI_URL_BASE + "/app/evt/deeplink/create";
    /**
     * Both deep-link report paths use BI_URL_BASE; this one ends in .do while URL_LEAD_SCHEME does
     * not.
     */
    public static final String URL_DEEP_LINK_REPORT = BI_URL_BASE + "/api/reactLogin/create.do";

    //开放平台
    public final static String URL_OPEN_GET_AUTH_CODE = URL_BASE_GOWAY + "/goway/open/app/user/getAuthCode"; // 获取登录授权code

    /**
     * Synchronous collection endpoint on BI_URL_BASE; the non-sync URL_UPDATE_BI_INFO_DATA is on
     * BI_NOTIFY_HOST.
     */
    public static final String URL_UPDATE_BI_INFO_DATA_SYNC = BI_URL_BASE + "/api/bus/createSyncly";  //数据收集接口

    /**
     * None of the BI report paths in this group is produced by getUrl, so they reach the signer
     * only through a direct signUrl call.
     */
    public static final String URL_TTS_REPORT = BI_URL_BASE + "/api/tts/button/creat";         //TTS朗读埋点
    public static final String URL_READ_HISTORY_REPORT = BI_URL_BASE + "/api/history/button/create";   //历史阅读事件
    public static final String URL_CLOUDY_BOOKSHELF_REPORT = BI_URL_BASE + "/api/uland/button/create";   //云书架事件
    public static final String URL_PUSH_PULL_CONTENT = BI_URL_BASE + "/api/lastRead/create.do";//推送拉活内容
    public static final String URL_RECOMMEND_REPORT = BI_URL_BASE + "/api/shelf/logTop"; //书架推荐位点击

    /**
     * Same page as URL_USER_AGREEMENT and URL_PRIVATE_AGREEMENT, distinguished only by the
     * protocolType value.
     */
    public final static String URL_USER_LOGIN_AGREEMENT = "https://hw-h5.reader.novelhost.example/appProtocol.html?protocolType=7&YYFullScreen=1";//用户登录协议

    public final static String URL_BOOK_VAULT_RECOMMEND = URL_BASE_GOWAY + "/goway/goread/app/classify/index";//作品库推荐

    /**
     * Same path as getUrl case 10.
     */
    public final static String URL_USER_CHECK_BIND = URL_BASE_GOWAY + "/goway/uc/app/user/bind/checkBind";//查询绑定情况

    /**
     * Same path as getUrl case 60.
     */
    public final static String URL_ACCOUNT_LOGOUT = URL_BASE_GOWAY + "/goway/uc/app/user/login/logout";//登出账号



    /**
     * Same path as getUrl case 12; the open and unlock counterparts are cases 11 and 13.
     */
    public final static String URL_USER_TEEN_CLOSE = URL_BASE_GOWAY + "/goway/uc/app/user/teen/close";//关闭青少年模式

    /**
     * Same path as getUrl case 58.
     */
    public static final String URL_PERSON = URL_BASE_GOWAY + "/assemble/app/ucenter/home";//个人中心
    /**
     * Same path as getUrl case 89; the tab list it pairs with is case 88.
     */
    public static final String URL_BOOK_SHELF_SECTION_BOOK_LIST = URL_BASE_GOWAY + "/goway/goread/app/shelf/getSecBookList";//书架界面
    /**
     * Same path as getUrl case 88.
     */
    public static final String URL_BOOK_SHELF_SECTION = URL_BASE_GOWAY + "/goway/goread/app/shelf/getSection";          //书架界面
    /**
     * Same path as getUrl case 90.
     */
    public static final String URL_SECOND_BOOK_STORE_MAIN = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getSecondMain";
    /**
     * Private, so code outside the class reaches this endpoint only through getUrl case 62, which
     * references the constant instead of repeating its text.
     */
    private static final String URL_BOOK_STORE_PAGE_SINGLE = URL_BASE_GOWAY + "/goway/goread/app/bookStore/getSingle";//顶端主界面单个模块
    /**
     * Same path as getUrl case 96.
     */
    public static final String URL_BOOK_STORE_CLASSIFY_TAG_BOOK_LIST = URL_BASE_GOWAY + "/goway/goread/app/clsTag/getBookList";//主列表各分类标签下面书籍数据
    /**
     * Same path as getUrl case 91.
     */
    public static final String URL_RANK_BANNER_LIST = URL_BASE_GOWAY + "/goway/goread/app/section/bannerList";//排行榜轮播图列表

    /**
     * Same path as getUrl case 4.
     */
    public static final String URL_CHECK_STATE = URL_BASE_GOWAY + "/goway/goread/app/book/checkState";                //查询基本信息
    /**
     * Same path as getUrl case 98.
     */
    public static final String URL_USER_ACCOUNT_INFO = URL_BASE_GOWAY + "/goway/uc/app/account/getAccount";            //查询账号金币
    /**
     * Same path as getUrl case 5.
     */
    public static final String URL_GET_BUILTIN_NEW = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/getBookList";    //书架书籍列表
    /**
     * Same path as getUrl case 24.
     */
    public static final String URL_GO_TUI_REGISTER = URL_BASE_GOWAY + "/goway/tui/app/user/v2/register";//激活上报
    /**
     * Written as a full literal on a host that no base constant here builds; getUrl case 50
     * references this constant, so the two stay in step.
     */
    public static final String URL_GET_USER_IP = "https://goway.reader.novelhost.example/noway/app/ip";//get ip

    /**
     * Same path as getUrl case 109.
     */
    public static final String URL_MESSAGE_LIST =  URL_BASE_GOWAY + "/goway/goread/app/message/getList";//消息中心列表
    /**
     * Same path as getUrl case 79.
     */
    public static final String URL_BOOK_VAULT_RANK_LIST_NEW =  URL_BASE_GOWAY + "/goway/goread/app/rank/searchBook";
    /**
     * Same path as getUrl case 70.
     */
    public static final String URL_SEARCH_BY_KEYWORD = URL_BASE_GOWAY + "/goway/goread/app/search/v4/getBookByKeyword";//搜索
    /**
     * Same path as getUrl case 27.
     */
    public static final String URL_GET_BOOK_DETAIL_FULL = URL_BASE_GOWAY + "/goway/goread/app/book/detail";//书籍详情
    /**
     * Same path as getUrl case 68.
     */
    public static final String URL_SEARCH_ASSOCIATE = URL_BASE_GOWAY + "/goway/goread/app/search/v4/getBookByAssociateWord";//搜索联想词
    /**
     * Same path as getUrl case 69.
     */
    public static final String URL_SEARCH_CONDITION = URL_BASE_GOWAY + "/goway/goread/app/search/getCondition"; //搜索条件
    /**
     * Same path as getUrl case 93.
     */
    public static final String URL_SEARCH_V4_INDEX = URL_BASE_GOWAY + "/goway/goread/app/search/v4/index"; //搜索页面
    /**
     * Same path as getUrl case 26.
     */
    public static final String URL_GET_BOOK = URL_BASE_GOWAY + "/goway/goread/app/shelf/getBookByWapId";              //wap 端获取书籍
    /**
     * Same path as getUrl case 22.
     */
    public static final String URL_GET_BOOK_DETAIL = URL_BASE_GOWAY + "/goway/goread/app/shelf/getBookDetail";          //获取单本详单
    public static final String URL_GET_RECHARGE_LIST_V3 = URL_BASE_GOWAY + "/assemble/app/productV3/getValidList";    //商品列表
    /**
     * Same path as getUrl case 33.
     */
    public static final String URL_UPDATE_SEX  = URL_BASE_GOWAY + "/goway/uc/app/user/updateSex";                   //更新用户的性别字段
    /**
     * Same path as getUrl case 6.
     */
    public static final String URL_SHELF_BOOK_PULL  = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/pullBook";   //书架上拉刷新
    /**
     * Same path as getUrl case 102.
     */
    public static final String URL_COIN_EXCHANGE  = URL_BASE_GOWAY + "/goway/act/app/coinsExc/exchange";            //金币兑换vip
    /**
     * Same path as getUrl case 44.
     */
    public static final String URL_BOOK_STORE_RECOMMEND  = URL_BASE_GOWAY + "/goway/goread/app/section/v4/recommend/list";                                  //主列表推荐位数据
    /**
     * Same path as getUrl case 108.
     */
    public static final String URL_BOOK_STORE_RECOMMEND_FEED  = URL_BASE_GOWAY + "/goway/goread/app/feed/getRecFeedList";                                  //主列表推荐位中的feed数据
    //阅读时长任务
    public static final String URL_READ_TASK_FIRST_LOGIN = URL_BASE_GOWAY + "/goway/act/app/task/firstLogin";
    public static final String URL_READ_TASK_GOLD_CONFIG = URL_BASE_GOWAY + "/goway/act/app/task/getReadAgeTask";       //阅读时长任务配置
    /**
     * Same path as getUrl case 105 and as URL_DONE_DAILY_READ_TIME, so all three reach one
     * endpoint.
     */
    public static final String URL_READ_TASK_GOLD_RECEIVE = URL_BASE_GOWAY + "/goway/act/app/task/readAgeReqReward";       //领取
    public static final String URL_READ_TASK_GOLD_FROM_END = URL_BASE_GOWAY + "/goway/act/app/task/readAgeCheckVideoCB";       //视频回调校验
    /**
     * The path sits under /assemble on the goway host; getUrl case 84 repeats it.
     */
    public static final String URL_READ_TASK_GOLD_GET_EXTR = URL_BASE_GOWAY + "/assemble/app/video/getSign";       //获取视频签名
    public static final String URL_READ_TASK_GOLD_NEW_BOOK = URL_BASE_GOWAY + "/goway/act/app/task/newBookReward";
    /**
     * Same path as getUrl case 85.
     */
    public static final String URL_READ_TASK_CHAPTER_END = URL_BASE_GOWAY + "/goway/retent/app/chapterEndRec/getConf";

    /**
     * Text identical to URL_READ_TASK_GOLD_RECEIVE; changing one does not change the other or
     * getUrl case 105.
     */
    public static final String URL_DONE_DAILY_READ_TIME = URL_BASE_GOWAY + "/goway/act/app/task/readAgeReqReward";       //领取奖励

    //下载
    public static final String DL_URL_BASE = "https://hw-dl.reader.novelhost.example";
    /**
     * Same path as getUrl case 0.
     */
    public static final String URL_DOWNLOAD_CHAPTER = DL_URL_BASE + "/userCenter/v310/downloadChapter";//下载
    /**
     * Unversioned batch path used by getUrl case 1; the v342 path below is case 2.
     */
    public static final String URL_DOWNLOAD_BATCH_CHAPTER = DL_URL_BASE + "/userCenter/batchDLChapter";   //批量下载
    /**
     * Same path as getUrl case 2.
     */
    public static final String URL_DOWNLOAD_BATCH_CHAPTER_GZIP = DL_URL_BASE + "/userCenter/v342/batchDLChapter";   //批量下载
    /**
     * Same path as getUrl case 72.
     */
    public static final String URL_UPDATE_AUTO_BUY =DL_URL_BASE + "/asset/updateAuto";              //设置自动购买章节
    /**
     * Same path as getUrl case 3.
     */
    public static final String URL_DOWNLOAD_CHAPTER_LIST = DL_URL_BASE + "/userCenter/downloadChapterList";
    /**
     * Listed with the downloads but built on the goway host, not DL_URL_BASE.
     */
    public static final String URL_GET_VIP_RECHARGE_LIST_V1 = URL_BASE_GOWAY + "/assemble/app/vipBuy/home";               //vip专区跳转

    /**
     * Same path as getUrl case 87.
     */
    public static final String URL_AD_TAB_TYPE  = URL_BASE_GOWAY + "/goway/retent/app/ads/getAdTabType";

    /**
     * Same path as getUrl case 47.
     */
    public static final String URL_BOOK_STORE_TREE_BOOK_BY_RANKID  = URL_BASE_GOWAY + "/goway/goread/app/rank/getTreeWithBookByRankId";
    public static final String URL_READ_NEW_BOOK_UPLOAD  = URL_BASE_GOWAY + "/goway/act/app/task/newBookUpload";
    //签到
    public final static String URL_MAIN_BOOK_SHELF_CHECK_SIGN = URL_BASE_GOWAY + "/goway/act/app/signin/getSignInState";  // 书架签到配置信息
    /**
     * Same path as getUrl case 81.
     */
    public final static String URL_MAIN_BOOK_SHELF_CHECK_SIGN_BENEFIT = URL_BASE_GOWAY + "/goway/act/app/assemble/getShelfBenefit";  // 书架签到配置信息

    /**
     * Same path as getUrl case 83.
     */
    public static final String URL_BOOK_CLASSIFY_TAG_SECOND_PAGE = URL_BASE_GOWAY + "/goway/goread/app/classify/getNavTab";      //主列表9宫格分类
    /**
     * Same path as getUrl case 82.
     */
    public static final String URL_BOOK_CLASSIFY_TAG_SECOND_PAGE_SEARCH  = URL_BASE_GOWAY + "/goway/goread/app/classify/v352/search";        //二级标签列表页

    // 新用户任务统计
    public static final String NEW_USER_TURN_PAGE = BI_URL_BASE + "/api/turnPage/create";

    /**
     * Same path as getUrl case 56.
     */
    public static final String URL_BOOK_CHAPTER_CONS_RECORD_LIST = URL_BASE_GOWAY + "/assemble/app/asset/getBookDetailList";//查询金币消费列表-详情
    /**
     * Same path as getUrl case 55.
     */
    public static final String URL_BOOK_CONS_RECORD_LIST = URL_BASE_GOWAY + "/assemble/app/asset/getBookList";          //查询金币消费列表

    /**
     * Same path as getUrl case 99.
     */
    public final static String URL_COIN_EXC_DOWNLOAD_CONFIG = URL_BASE_GOWAY + "/goway/act/app/coinsExc/getOffLineDLConf"; //获取自动开通vip配置
    /**
     * Ends with "type=", so the caller appends the type value directly to the string.
     */
    public final static String URL_COIN_EXC_CONFIG = "https://hw-h5.reader.novelhost.example/coinVipPop.html?type=";
    /**
     * Same path as getUrl case 67.
     */
    public final static String URL_EXCHANGE_VIP  = URL_BASE_GOWAY + "/goway/act/app/coinVip/exchange";
    /**
     * Same path as getUrl case 63.
     */
    public final static String URL_PHONE_CODE  = URL_BASE_GOWAY + "/goway/uc/app/user/pcode/send";         //发送手机验证码
    /**
     * Same path as getUrl case 64.
     */
    public final static String URL_PHONE_LOGIN  = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByPhone";  //手机号登录
    /**
     * Same path as getUrl case 65.
     */
    public final static String URL_PHONE_BIND  = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindPhone";      //绑定手机
    /**
     * Same path as getUrl case 66.
     */
    public final static String URL_QQ_LOGIN  = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByQQ";        //QQ登录
    /**
     * Same path as getUrl case 9.
     */
    public final static String URL_WECHAT_LOGIN  = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByWechatCode";  //微信登录
    /**
     * Same path as getUrl case 17.
     */
    public final static String URL_WECHAT_BIND  = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindWechatByCode";   //微信绑定
    /**
     * Same path as getUrl case 71.
     */
    public final static String URL_UMENG_LOGIN  = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByYM";//umeng login
    /**
     * Same path as getUrl case 95.
     */
    public final static String URL_ALIPAY_GET_AUTH  = URL_BASE_GOWAY + "/goway/uc/app/user/login/getAliLoginUrl";  //支付宝授权
    /**
     * Same path as getUrl case 94.
     */
    public final static String URL_ALIPAY_BIND  = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindAli";  //支付宝绑定

    /**
     * Same path as getUrl case 14.
     */
    public final static String URL_USER_GET_VIP_INFO  = URL_BASE_GOWAY + "/assemble/app/read/getVipInfo";  //获取会员信息
    /**
     * Same path as getUrl case 29.
     */
    public final static String URL_GET_READ_TASK_CONF  = URL_BASE_GOWAY + "/goway/act/app/task/getReadTask";  //获取阅读任务配置

    /**
     * Same path as getUrl case 11.
     */
    public final static String URL_USER_TEEN_OPEN  = URL_BASE_GOWAY + "/goway/uc/app/user/teen/open";
    /**
     * Same path as getUrl case 13.
     */
    public final static String URL_USER_TEEN_UNLOCK  = URL_BASE_GOWAY + "/goway/uc/app/user/teen/unlock";

    /**
     * Same path as getUrl case 18.
     */
    public final static String URL_UPLOAD_BOOKID  = URL_BASE_GOWAY + "/goway/goread/app/shelf/idsPush";         //上传书架书籍id


    // 更多页面
    public final static String URL_SEARCH_INDEX = URL_BASE_GOWAY + "/goway/goread/app/search/index";//搜索初始数据
    /**
     * Same path as getUrl case 74.
     */
    public final static String URL_MAIN_BOOK_CLASSIFY = URL_BASE_GOWAY + "/goway/goread/app/classify/v4/index";//书库
    /**
     * Same path as getUrl case 75.
     */
    public final static String URL_MAIN_BOOK_RANK_LIST_NEW = URL_BASE_GOWAY + "/goway/goread/app/rank/v4/index"; // 书库排行
    /**
     * Same path as getUrl case 76.
     */
    public final static String URL_MAIN_BOOK_RANK_LIST_PAGE_NEW = URL_BASE_GOWAY + "/goway/goread/app/rank/v4/searchBook";
    /**
     * Page string with no query, so any parameters added by a caller must open with "?".
     */
    public final static String URL_READ_TIME_TASK = "https://hw-h5.reader.novelhost.example/taskScroll";//h5任务中心
    /**
     * Same path as getUrl case 78.
     */
    public final static String URL_BOOK_VAULT_RANK_LIST = URL_BASE_GOWAY + "/goway/goread/app/rank/bookList";//作品库排行榜
    /**
     * Same path as getUrl case 20.
     */
    public final static String URL_CHAPTER_RECOMMEND = URL_BASE_GOWAY + "/goway/retent/app/chapter/getEndRecommend";   //阅读结束页推荐列表
    /**
     * Same path as getUrl case 86.
     */
    public final static String URL_RECOMMEND_BOOK_LIST = URL_BASE_GOWAY + "/goway/retent/app/chapterEndRec/getBookList";
    /**
     * Built on URL_BASE, like the two ucenter pages below.
     */
    public final static String URL_HOME = URL_BASE + "/bookStore/userCenter"; //个人资料信息
    /**
     * Already carries a query, so further parameters must be joined with "&".
     */
    public final static String URL_UCENTER_BIND = URL_BASE + "/h5/ucenter/bind?YYFullScreen=1";
    public final static String URL_UCENTER_LOGIN = URL_BASE + "/h5/ucenter/login?YYFullScreen=1";

    /**
     * The trailing "?" lets the caller append query parameters directly;
     * URL_SETTING_PERSONAL_RECOMMEND, URL_SETTING_PERSONAL_INFO, URL_SETTING_WELFARE_EXC and
     * URL_SETTING_OTHER_INFO follow the same pattern.
     */
    public final static String URL_SETTING_CHILD = "https://hw-h5.reader.novelhost.example/childRules?";//H5 未成年人保护规则页
    /**
     * Same page and protocolType as URL_USER_AGREEMENT but without the full-screen flag.
     */
    public final static String URL_SETTING_USER_AGREEMENT = "https://hw-h5.reader.novelhost.example/appProtocol.html?protocolType=2";//用户协议
    /**
     * Same page and protocolType as URL_PRIVATE_AGREEMENT but without the full-screen flag.
     */
    public final static String URL_SETTING_PRIVACY_POLICY = "https://hw-h5.reader.novelhost.example/appProtocol.html?protocolType=1";//隐私政策
    public final static String URL_SETTING_PERSONAL_RECOMMEND = "https://hw-h5.reader.novelhost.example/recExplain?";
    public final static String URL_SETTING_PERSONAL_INFO = "https://hw-h5.reader.novelhost.example/personalInfo?";//个人信息收集清单
    public final static String URL_SETTING_WELFARE_EXC = "https://hw-h5.reader.novelhost.example/welfareExchange?";//福利兑换
    public final static String URL_SETTING_OTHER_INFO = "https://hw-h5.reader.novelhost.example/sdk?";//第三方信息共享

    //支付Google
    public final static String URL_GOOGLE_NOTIFY = URL_BASE_GOWAY + "/goway/reader/goway/h5/recharge/android/google_pay_notify"; // 谷歌后台消息回调
    //facebookAPI
    public final static String URL_UPLOAD_FACEBOOK_USER_INFO  = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByFacebook";  //接入facebook上传用户信息
    /**
     * Same path as getUrl case 131.
     */
    public final static String URL_UPLOAD_FACEBOOK_USER_INFO_AGAIN  = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindFbEmail";  //绑定Facebook邮箱


    //googleAPI
    public final static String URL_UPLOAD_GOOGLE_USER_INFO  = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByGoogle";  //接入google上传用户信息

    //充值记录
    public final static String URL_RECHARGE_RECORD_LIST  = URL_BASE_GOWAY + "/goway/uc/app/account/getYBRechargeList";//充值记录

    /**
     * Same path as getUrl case 51.
     */
    public final static String URL_CASH_RAFFLE_DRAW = URL_BASE_GOWAY+"/goway/act/app/cashRaffle/draw";//抽奖接口
    /**
     * Same path as getUrl case 52.
     */
    public final static String URL_CASH_RAFFLE_CONF = URL_BASE_GOWAY+"/goway/act/app/cashRaffle/getConfInfo";
    //VIP自动续订记录列表
    public final static String URL_VIP_RECORD_LIST = URL_BASE_GOWAY + "/goway/ads/app/vip/getUserRcdList";
    //提现页-抽现记录
    public final static String URL_RAFFLE_RECORD = "https://hw-h5.reader.novelhost.example/newRaffleRecord?YYFullScreen=1";

    //新用户弹窗任务
    public final static String URL_READ_NEW_USER_CONFIG = URL_BASE_GOWAY + "/goway/goread/app/config/newbPop/getCfgInfo";//新人弹窗配置
    /**
     * Same path as getUrl case 49.
     */
    public final static String URL_READ_NEW_USER_CONFIG_NEW = URL_BASE_GOWAY + "/goway/goread/app/config/rpExitPopup/getConf";

    //书架推荐
    public final static String URL_BOOKSHELF_RECOMMEND = URL_BASE_GOWAY + "/goway/retent/app/shelf/getShelfRecommend";   //书架推荐配置查询
    /**
     * Same path as getUrl case 21.
     */
    public final static String URL_BOOKSHELF_ADBANNER_TOGGLE = URL_BASE_GOWAY + "/goway/retent/app/shelf/toggleAdBanner"; //关闭书架Banner

    //书籍详情推荐列表
    public final static String URL_GET_BOOK_DETAIL_RECOMMEND_LIST = URL_BASE_GOWAY + "/goway/goread/app/book/getDetailRecomList";
    /**
     * Same path as getUrl case 34.
     */
    public final static String URL_FIRST_BOOK = URL_BASE_GOWAY + "/goway/goread/app/shelf/reportFirstBookEvent";
    /**
     * Same path as getUrl case 132.
     */
    public final static String URL_RECOMMEND_CONFIG = URL_BASE_GOWAY + "/goway/goread/app/config/newbPop/getCfgInfoV2";

    //埋点上报书架推荐点击和删除
    public final static String URL_RECOMMEND_ADD_DEL_BOOK_REPORT  = BI_URL_BASE + "/api/shelf/logBook";
    /**
     * The only constant built on BI_NOTIFY_HOST.
     */
    public static final String URL_UPDATE_BI_INFO_DATA = BI_NOTIFY_HOST + "/api/bus/create";//BI数据收集接口

    /**
     * Same path as getUrl case 133, the highest code the switch handles.
     */
    public final static String URL_RESISTER = URL_BASE_GOWAY + "/goway/benefit/app/account/register"; //注册账号

    /**
     * Same path as getUrl case 15.
     */
    public final static String URL_GET_USER_READ_CONFIG = URL_BASE_GOWAY + "/assemble/app/read/getInitCfg";//获取配置信息
    /**
     * Same path as getUrl case 113.
     */
    public final static String URL_GET_DESKTOPCOMP_AWARD = URL_BASE_GOWAY+"/goway/act/app/desktopCompAward";//桌面组件领取奖励
    /**
     * Same path as getUrl case 111.
     */
    public final static String URL_READER_NEW_AWARD = URL_BASE_GOWAY+"/goway/act/app/comnSw/readerNewAward";//新用户奖励
    /**
     * Same path as getUrl case 106.
     */
    public static final String URL_DONE_SUCCESSIVE_READ_TIME = URL_BASE_GOWAY+"/goway/act/app/task/onGoingReadReward";
    /**
     * Built on URL_BASE rather than the goway host; getUrl case 25 repeats it.
     */
    public static final String URL_RECHARGE_CHECKING = URL_BASE+"/api/recharge/checking";
    /**
     * Error-log report path on BI_URL_BASE, ending in .do like the deep-link report.
     */
    public static final String URL_INNER_ERROR_LOG = BI_URL_BASE+"/api/errLog/create.do";

    /**
     * Same path as getUrl case 115.
     */
    public static final String URL_WELFARE_SIGN = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/award";
    /**
     * Same path as getUrl case 116.
     */
    public static final String URL_SEVEN_SIGN_CONF = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/getConf";
    /**
     * Same path as getUrl case 117.
     */
    public static final String URL_SEVEN_SIGN_VIDEO = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/checkVideoCB";
    /**
     * No getUrl case yields this path; it has to be signed through a direct signUrl call.
     */
    public static final String URL_PULL_CLOUDY_SHELF = URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/pull";//云书架下拉刷新接口
    /**
     * Same path as getUrl case 107.
     */
    public static final String URL_PULL_ACT_AWARD = URL_BASE_GOWAY+"/goway/act/app/comnSw/pullActAward";

    //分享得奖励功能模块
    public final static String URL_SHARE_INFO = URL_BASE_GOWAY+"/goway/goread/app/book/getShareInfo";
    /**
     * Same path as getUrl case 110.
     */
    public final static String URL_SHARE_QR_REQUEST = URL_BASE_GOWAY+"/goway/goread/app/book/setShareData";
    /**
     * Sits under /goway/goread/h5 rather than the /app segment used by its neighbours; getUrl case
     * 104 repeats it.
     */
    public final static String URL_SHARE_WEB_BI_REPORT = URL_BASE_GOWAY+"/goway/goread/h5/share/report";

    /**
     * Lower-case name despite being a constant; getUrl case 92 references it, so the two never
     * drift apart.
     */
    public static final String tts_btn_config = URL_BASE_GOWAY + "/goway/goinfra/app/config/ads/getConfig";//tts 悬浮球配置
    /**通用接口的签名*/
    public static String getUrl(Context context, int nUrlType, Map<String, String> params) {
        // Starts empty, and no default branch exists, so codes without a case (112, 121 to 130,
        // negatives and anything above 133) leave it as "" and that empty string still goes to
        // signUrl.
        String strUrl = "";
        // Case labels are not in numeric order (3 follows 16, 70 follows 79, 96 follows 90), which
        // Java allows; before adding a code, scan the whole switch, because a repeated label does
        // not compile.
        switch (nUrlType) { 
            // Codes 0 to 3 and 72 are the only ones on the download host.
            case 0:       strUrl = DL_URL_BASE + "/userCenter/v310/downloadChapter"; break; //下载章节
            case 1:       strUrl = DL_URL_BASE + "/userCenter/batchDLChapter";                break;//批量下载章节
            case 2:       strUrl = DL_URL_BASE + "/userCenter/v342/batchDLChapter";           break;//批量下载章节
            case 4:       strUrl = URL_BASE_GOWAY + "/goway/goread/app/book/checkState";      break;//查询基本信息
            case 5:       strUrl = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/getBookList";  break;//书架书籍列表
            case 6:       strUrl = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/pullBook";     break;//书架上拉刷新
            case 7:       strUrl = URL_BASE_GOWAY + "/assemble/app/auth/autoLogin";            break;//自动登录
            case 8:       strUrl = URL_BASE_GOWAY + "/goway/goinfra/app/pkg/checkAppUpdate";   break;// 检查更新
            case 9:       strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByWechatCode"; break;// 微信登陆
            case 10:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/bind/checkBind";       break;//查询绑定情况
            case 11:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/teen/open";            break;//开启青少年模式
            case 12:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/teen/close";            break;//关闭青少年模式
            case 13:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/teen/unlock";          break;//解锁青少年模式
            case 14:      strUrl = URL_BASE_GOWAY + "/assemble/app/read/getVipInfo";           break;//获取会员信息
            case 15:      strUrl = URL_BASE_GOWAY + "/assemble/app/read/getInitCfg";           break;//阅读器每次进入获取配置信息
            case 16:      strUrl = URL_BASE_GOWAY + "/goway/act/app/assemble/getReadCfg";     break;
            case 3:       strUrl = DL_URL_BASE + "/userCenter/downloadChapterList";        break; //下载章节列表
            case 17:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindWechatByCode";break; //微信绑定
            case 18:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/shelf/idsPush";         break;//上传书架书籍id
            case 19:      strUrl = URL_BASE_GOWAY + "/goway/retent/app/shelf/getShelfRecommend";  break;//书架推荐配置查询
            case 20:      strUrl = URL_BASE_GOWAY + "/goway/retent/app/chapter/getEndRecommend";  break;//阅读结束页推荐列表
            case 21:      strUrl = URL_BASE_GOWAY + "/goway/retent/app/shelf/toggleAdBanner";     break;//关闭书架Banner
            case 22:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/shelf/getBookDetail";  break;
            case 23:      strUrl = URL_BASE_GOWAY + "/goway/open/app/user/getAuthCode";       break;//授权登陆
            case 24:      strUrl = URL_BASE_GOWAY + "/goway/tui/app/user/v2/register";         break;// 激活上报
            // One of the few codes on URL_BASE rather than the goway host.
            case 25:      strUrl = URL_BASE + "/api/recharge/checking";                break; // 补单接口
            case 26:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/shelf/getBookByWapId";  break;
            case 27:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/book/detail";       break;
            case 28:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/book/getDetailRecomList"; break;
            case 29:      strUrl = URL_BASE_GOWAY + "/goway/act/app/task/getReadTask"; break;
            case 30:      strUrl = URL_BASE_GOWAY + "/goway/act/app/task/addBatchTimerRcd"; break;
            case 31:      strUrl = URL_BASE_GOWAY+"/goway/act/app/task/updateFullScreenStatus"; break;//全屏广告领取
            case 32:      strUrl = URL_BASE_GOWAY+"/goway/act/app/task/finishEasyGrowAd"; break;//完成广告任务领取
            case 33:      strUrl = URL_BASE_GOWAY+"/goway/uc/app/user/updateSex"; break;//更改用户性别
            case 34:      strUrl = URL_BASE_GOWAY+"/goway/goread/app/shelf/reportFirstBookEvent"; break;//上报首本书事件
            case 35:      strUrl = URL_BASE_GOWAY+"/assemble/app/basic/getAppInfo"; break;//获取app的基础信息
            case 36:      strUrl = URL_BASE_GOWAY+"/goway/uland/app/cloudyShelf/save"; break;//上传云书架数据
            case 37:      strUrl = URL_BASE_GOWAY+"/goway/uland/app/cloudyShelf/delete"; break;//删除云书架数据
            case 38:      strUrl = URL_BASE_GOWAY+"/goway/goread/app/bookStore/v4/getMain"; break;//获取书城主界面信息
            case 39:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/toggle"; break; //主列表切换数据选项
            case 40:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getMainByMode"; break; //主列表根据选项对应的模式下载主列表数据
            case 41:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/feed/getFeedModuleInfo"; break;//内层FEED模块
            case 42:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/feed/click"; break; //点击FEED模块上报
            case 43:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/section/v4/book/list"; break;//主列表右侧排行榜书籍数据
            case 44:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/section/v4/recommend/list"; break;//主界面推荐位数据
            case 45:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/classify/getCondition"; break;//作品库搜索条件树
            case 46:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/classify/search"; break;//分类条件选择后的书籍列表
            case 47:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/rank/getTreeWithBookByRankId"; break;//按排行榜id获取条件树及书籍
            case 48:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/config/newbPop/getCfgInfo"; break;//新人弹窗配置
            case 49:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/config/rpExitPopup/getConf"; break;
            // Unlike most cases, this and cases 62, 92 and 118 reference a constant instead of a
            // repeated literal.
            case 50:      strUrl = URL_GET_USER_IP; break;
            case 51:      strUrl = URL_BASE_GOWAY + "/goway/act/app/cashRaffle/draw"; break;
            case 52:      strUrl = URL_BASE_GOWAY + "/goway/act/app/cashRaffle/getConfInfo"; break;
            case 53:      strUrl = URL_BASE_GOWAY + "/goway/ads/app/vip/getUserRcdList"; break;//VIP自动续订记录列表
            case 54:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/account/getYBRechargeList"; break;//充值记录
            case 55:      strUrl = URL_BASE_GOWAY + "/assemble/app/asset/getBookList"; break;//查询金币消费列表
            case 56:      strUrl = URL_BASE_GOWAY + "/assemble/app/asset/getBookDetailList"; break;//查询金币消费列表 --详情
            case 57:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/withdraw/order/list"; break;
            case 58:      strUrl = URL_BASE_GOWAY + "/assemble/app/ucenter/home"; break;
            case 59:      strUrl = URL_BASE_GOWAY + "/goway/retent/app/ads/item/getList"; break;
            case 60:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/login/logout"; break;
            // The only code that resolves to BI_URL_BASE.
            case 61:      strUrl = BI_URL_BASE + "/api/turnPage/create"; break;
            // The sole way out of the class to the private URL_BOOK_STORE_PAGE_SINGLE.
            case 62:      strUrl = URL_BOOK_STORE_PAGE_SINGLE; break;//顶端主界面单个模块
            case 63:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/pcode/send"; break; //登录发送验证码
            case 64:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByPhone"; break; //手机登录
            case 65:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindPhone"; break;//绑定手机
            case 66:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByQQ"; break;//QQ登录
            case 67:      strUrl = URL_BASE_GOWAY + "/goway/act/app/coinVip/exchange"; break;//兑换VIP
            case 68:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/search/v4/getBookByAssociateWord"; break;//搜索联想词
            case 69:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/search/getCondition";       break; //搜索条件
            case 71:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByYM";           break;//umeng login
            case 72:      strUrl = DL_URL_BASE + "/asset/updateAuto";                       break;
            case 73:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/search/index"; break;//获取书库搜索首页数据
            case 74:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/classify/v4/index"; break;//书库分类首页
            case 75:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/rank/v4/index"; break;//排行榜首页
            case 76:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/rank/v4/searchBook";break; //排行榜书籍列表
            case 77:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/rank/index"; break;//获取排行榜
            case 78:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/rank/bookList"; break;//排行榜详情
            case 80:      strUrl = URL_BASE_GOWAY + "/goway/act/app/signin/getSignInState"; break;//书架是否签到
            case 81:      strUrl = URL_BASE_GOWAY + "/goway/act/app/assemble/getShelfBenefit"; break;//书架签到福利
            case 79:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/rank/searchBook"; break;//作品库排行榜
            case 70:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/search/v4/getBookByKeyword";      break;//搜索
            case 82:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/classify/v352/search";    break; //新标签请求接口
            case 83:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/classify/getNavTab";    break; //9宫格标签分类请求
            case 84:      strUrl = URL_BASE_GOWAY + "/assemble/app/video/getSign";       break; //获取视频签名
            case 85:      strUrl = URL_BASE_GOWAY + "/goway/retent/app/chapterEndRec/getConf";  break; //获取结束页推荐配置
            case 86:      strUrl = URL_BASE_GOWAY + "/goway/retent/app/chapterEndRec/getBookList";  break; //获取结束页推荐书籍列表
            case 87:      strUrl = URL_BASE_GOWAY + "/goway/retent/app/ads/getAdTabType";  break;//获取是否展示tab跳转广告页
            case 88:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/shelf/getSection";  break;//获取书架tab信息
            case 89:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/shelf/getSecBookList";  break;//获取书架tab下的list信息
            case 90:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getSecondMain"; break;
            case 96:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/clsTag/getBookList";break;//主列表各分类标签下面书籍数据
            case 91:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/section/bannerList";break;//排行榜轮播图列表
            // Takes its text from tts_btn_config.
            case 92:      strUrl = tts_btn_config;break;//tts 悬浮球配置
            case 93:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/search/v4/index";break;//热词列表
            case 95:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/login/getAliLoginUrl";  break; //支付宝授权
            case 94:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindAli";break; //支付宝绑定
            case 97:      strUrl = URL_BASE_GOWAY + "/goway/goread/app/section/v4/getSectionSet";break;//主列表左右联动配置获取
            case 98:      strUrl = URL_BASE_GOWAY + "/goway/uc/app/account/getAccount";break;
            case 99:      strUrl = URL_BASE_GOWAY + "/goway/act/app/coinsExc/getOffLineDLConf";break;
            case 100:     strUrl = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/getDftOpen";break;//书架默认打开的书籍
            case 101:     strUrl = URL_BASE_GOWAY + "/goway/goinfra/app/config/commonSw/getDynamicToggleMode"; break;
            case 102:     strUrl = URL_BASE_GOWAY + "/goway/act/app/coinsExc/exchange";                        break;
            case 103:     strUrl = URL_BASE_GOWAY + "/goway/goread/app/book/getShareInfo";                        break;
            case 104:     strUrl = URL_BASE_GOWAY + "/goway/goread/h5/share/report";                        break;
            case 105:     strUrl = URL_BASE_GOWAY + "/goway/act/app/task/readAgeReqReward";                        break;
            case 106:     strUrl = URL_BASE_GOWAY + "/goway/act/app/task/onGoingReadReward";                        break;
            case 107:     strUrl = URL_BASE_GOWAY + "/goway/act/app/comnSw/pullActAward";                        break;
            case 108:     strUrl = URL_BASE_GOWAY + "/goway/goread/app/feed/getRecFeedList";                        break;
            case 109:     strUrl = URL_BASE_GOWAY + "/goway/goread/app/message/getList";                        break;
            case 110:     strUrl = URL_BASE_GOWAY + "/goway/goread/app/book/setShareData";                        break;
            case 111:     strUrl = URL_BASE_GOWAY + "/goway/act/app/comnSw/readerNewAward";                        break;
            case 113:     strUrl = URL_BASE_GOWAY+"/goway/act/app/desktopCompAward";                        break;
            case 114:     strUrl = URL_BASE_GOWAY+"/goway/act/app/assemble/getAppCfg";break;
            case 116:     strUrl = URL_BASE_GOWAY+"/goway/act/app/sevenSignin/getConf";break;
            case 115:     strUrl =  URL_BASE_GOWAY+"/goway/act/app/sevenSignin/award";break;
            case 117:     strUrl = URL_BASE_GOWAY+"/goway/act/app/sevenSignin/checkVideoCB";break;
            // Takes its text from URL_GOOGLE_NOTIFY.
            case 118:     strUrl = URL_GOOGLE_NOTIFY;break;
            case 119:     strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByGoogle"; break;
            case 120:     strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByFacebook";  break; //Facebook登录
            case 131:     strUrl = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindFbEmail"; break;//绑定Facebook邮箱
            case 132:     strUrl = URL_BASE_GOWAY + "/goway/goread/app/config/newbPop/getCfgInfoV2"; break;
            // Highest handled code; 121 to 130 in the run before it have no case.
            case 133:     strUrl = URL_BASE_GOWAY + "/goway/benefit/app/account/register"; break;
        }

        // Passes the caller's map through untouched; the context must meet the cast requirement
        // noted in the three-argument signUrl.
        return signUrl(context,strUrl, params);
    }

    /**
     * Overload for callers with no Context or parameters: it takes the application instance as
     * context and passes null where the other overload passes its map.
     */
    public static String signUrl(String strUrl) {
        // Whatever getInstance returns must yield an EvveZaApplication from getApplicationContext,
        // or the cast in the argument list throws ClassCastException.
        Context context = EvveZaApplication.getInstance();
        // Arguments are evaluated left to right in a fixed slot order: context, URL, two channel
        // ids, user id, device id, gender, token name, session token, oaid, parameter map, app
        // key, Android id, version code as a string, udid2. The device session cache is fetched
        // afresh for each slot that needs it.
        return YYUrl.signUrl(context,  strUrl, AppInfoUtil.getChannelId(), DeviceSessionCache.getInstanceWithAppContext().getChannelId(),
                AppPrefDao.getUserId(), AppInfoUtil.getDeviceId(context),
                AppPrefDao.getGenderName(), AppPrefDao.getTokenName(), ((EvveZaApplication) context.getApplicationContext()).getSessionToken(),
                DeviceSessionCache.getInstanceWithAppContext().getDeviceInfo().getOaid(),
                null, AppConfigHolder.instance.getAppKey(), DeviceSessionCache.getInstanceWithAppContext().getDeviceInfo().getAndroidId(),
                String.valueOf(DeviceSessionCache.getInstanceWithAppContext().getDeviceInfo().getVersionCode()),
                DeviceSessionCache.getInstanceWithAppContext().getUdid2());
    }

    /**
     * Same argument list as the one-argument overload, except that the context and the parameter
     * map come from the caller rather than the application singleton and null.
     */
    public static String signUrl(Context context, String strUrl, Map<String, String> map) {
        // The cast requires context.getApplicationContext() to be the EvveZaApplication instance;
        // anything else throws ClassCastException.
        return YYUrl.signUrl(context,  strUrl, AppInfoUtil.getChannelId(), DeviceSessionCache.getInstanceWithAppContext().getChannelId(),
                AppPrefDao.getUserId(), AppInfoUtil.getDeviceId(context),
                AppPrefDao.getGenderName(), AppPrefDao.getTokenName(), ((EvveZaApplication) context.getApplicationContext()).getSessionToken(),
                DeviceSessionCache.getInstanceWithAppContext().getDeviceInfo().getOaid(),
                map, AppConfigHolder.instance.getAppKey(), DeviceSessionCache.getInstanceWithAppContext().getDeviceInfo().getAndroidId(),
                String.valueOf(DeviceSessionCache.getInstanceWithAppContext().getDeviceInfo().getVersionCode()),
                DeviceSessionCache.getInstanceWithAppContext().getUdid2());
    }

    /**
     * Variant of signUrl that passes the same slot layout to YYUrl.signUrl but withholds most
     * identity values from the request signature.
     */
    public static String signRiskUrl(Context context, String strUrl, Map<String, String> params) {
        // Compared with signUrl, the user id, device id, gender, token name, oaid and Android id
        // slots receive "", and the version-code slot receives the install time in seconds as a
        // string. Channel ids, session token, app key and udid2 are still filled.
        return YYUrl.signUrl(context, strUrl, AppInfoUtil.getChannelId(), DeviceSessionCache.getInstanceWithAppContext().getChannelId(),
                "", "", "",
                "", ((EvveZaApplication) context.getApplicationContext()).getSessionToken(),
                "", params, AppConfigHolder.instance.getAppKey(), "",
                String.valueOf( AppInfoUtil.getInstallTimeSecondsNoArg()), DeviceSessionCache.getInstanceWithAppContext().getUdid2());
    }
}
