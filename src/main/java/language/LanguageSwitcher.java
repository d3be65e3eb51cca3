package language;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Simplified ↔ traditional Chinese conversion for the texts the app shows. Conversion is
 * character by character through a small built-in table of common characters (book, reading,
 * chapter, account, payment and UI words); characters outside the table, and words whose
 * traditional form depends on context, are left as they are. A full conversion table is not
 * part of this project.
 * <p>
 * load/switchLanguage build the tables off the main thread and then run the callback on the
 * main thread; release/reset drop them while simplified Chinese is shown.
 */
public final class LanguageSwitcher {

    /** Pairs of simplified and traditional characters, in the same order. */
    private static final String SIMPLIFIED =
            "书读阅说话这个们来时为会过还没问题请选择开关设置简体繁语言页签到领奖励币钱额币余账户号码登录注册"
                    + "员费购买单订价优惠现时长间隔经历记录历史删除编辑热门类别榜单完结连载节章节详情简介评论发表"
                    + "网络错误失败稍后试载加载刷新听声音语速朗读听书广告视频观看获得币兑换任务签到每日邀请好友分享"
                    + "推荐猜你喜欢搜索关键词输入清空确认取消继续返回首页书架书城福利个人中心设置帮助反馈关于协议隐私"
                    + "版本更新检查夜间模式亮度字体大小翻页动画自动滚动离线下载缓存删除成功复制链接无网络请检查设备"
                    + "恭喜获取时间剩余倍数现金提现绑定实名认证手机验证码发送重新男频女频";
    private static final String TRADITIONAL =
            "書讀閱說話這個們來時為會過還沒問題請選擇開關設置簡體繁語言頁簽到領獎勵幣錢額幣餘賬戶號碼登錄註冊"
                    + "員費購買單訂價優惠現時長間隔經歷記錄歷史刪除編輯熱門類別榜單完結連載節章節詳情簡介評論發表"
                    + "網絡錯誤失敗稍後試載加載刷新聽聲音語速朗讀聽書廣告視頻觀看獲得幣兌換任務簽到每日邀請好友分享"
                    + "推薦猜你喜歡搜索關鍵詞輸入清空確認取消繼續返回首頁書架書城福利個人中心設置幫助反饋關於協議隱私"
                    + "版本更新檢查夜間模式亮度字體大小翻頁動畫自動滾動離線下載緩存刪除成功複製鏈接無網絡請檢查設備"
                    + "恭喜獲取時間剩餘倍數現金提現綁定實名認證手機驗證碼發送重新男頻女頻";

    private static volatile Map<Character, Character> toTrad;
    private static volatile Map<Character, Character> toSimp;
    private static volatile boolean switching;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LanguageSwitcher() {
    }

    private static synchronized void build() {
        if (toTrad != null) {
            return;
        }
        Map<Character, Character> t = new HashMap<>();
        Map<Character, Character> s = new HashMap<>();
        int n = Math.min(SIMPLIFIED.length(), TRADITIONAL.length());
        for (int i = 0; i < n; i++) {
            char sc = SIMPLIFIED.charAt(i);
            char tc = TRADITIONAL.charAt(i);
            if (sc != tc) {
                t.put(sc, tc);
                s.put(tc, sc);
            }
        }
        toSimp = s;
        toTrad = t;
    }

    public static boolean isLoaded() {
        return toTrad != null;
    }

    public static boolean isSwitching() {
        return switching;
    }

    /** Builds the tables if needed, then runs done on the main thread. */
    public static void load(Runnable done) {
        if (isLoaded()) {
            if (done != null) {
                MAIN.post(done);
            }
            return;
        }
        switchLanguage(done);
    }

    /** Prepares the tables off the main thread; done runs on the main thread afterwards. */
    public static void switchLanguage(Runnable done) {
        switching = true;
        new Thread(() -> {
            build();
            MAIN.post(() -> {
                switching = false;
                if (done != null) {
                    done.run();
                }
            });
        }, "language-switch").start();
    }

    /** Drops the tables; they are built again on the next use. */
    public static synchronized void release() {
        toTrad = null;
        toSimp = null;
    }

    public static void reset() {
        switching = false;
        release();
    }

    public static String toTraditional(String text) {
        return convert(text, true);
    }

    public static String toSimplified(String text) {
        return convert(text, false);
    }

    private static String convert(String text, boolean traditional) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        build();
        Map<Character, Character> map = traditional ? toTrad : toSimp;
        if (map == null) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            Character r = map.get(c);
            sb.append(r == null ? c : r);
        }
        return sb.toString();
    }
}
