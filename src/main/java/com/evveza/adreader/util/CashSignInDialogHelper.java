/*
 * Decides whether to show a once-per-day sign-in tip dialog and asks DialogManager to show it.
 * showSignInDialog first runs shared guards: the bookstore site, a missing or stopped activity,
 * and a pending upgrade. It then reads two configs from AppConfigCache; when the user permission
 * is granted it hands off to showRedPacketSignDialog, which repeats the guards and uses its own
 * per-user key, tag and isLogin=1. In both methods the cash-sign config wins over the cash7
 * config. Each records today's yyyy-MM-dd date in AppInfoUtil web prefs before showing, and sets
 * the shared dialogShown flag.
 */
package com.evveza.adreader.util;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.dlg.base.DialogManager;

public class CashSignInDialogHelper {
    /**
     * Site codes passed by callers. Only SITE_BOOKSTORE changes behaviour, by suppressing the
     * dialog; other values are only copied into the dialog URL's site parameter.
     */
    public static final int SITE_TYPE_1 = 1;
    public static final int SITE_TYPE_2 = 2;
    public static final int SITE_BOOKSTORE = 3;

    private static final String APP_CASH_SIGN_TAG = "AppCashSign";
    /**
     * Serves both as the pref key holding the last cash7 show date and as the dialog tag. It is
     * not per-user and is shared by both methods, so a cash7 dialog shown by either one blocks the
     * other for the rest of that day.
     */
    public static final String CASH7_SIGN_IN_KEY = "cash7SignIn";

    /**
     * Public static flag set to true each time either method shows a dialog; nothing in this class
     * sets it back to false.
     */
    public static boolean dialogShown = false;


    /**
     * Returns true only when a dialog was actually requested. Every early exit returns false
     * without touching the stored dates.
     */
    public static boolean showSignInDialog(BaseActivity activity, int site) {
        if (site == SITE_BOOKSTORE) {
            // SITE_BOOKSTORE 不弹
            return false;
        }
        if (activity == null) {
            return false;
        }
        if (!activity.isRunning) {
            return false;
        }
        if (EvveZaApplication.isNeedUpgrade) {
            return false;
        }
        AppBasicInfo.CashSignInCfgBean config = AppConfigCache.getInstance().getCashSignInCfg();
        AppBasicInfo.Cash7SignInBean cash7SignInBean = AppConfigCache.getInstance().getCash7SignIn();
        // With neither config present, any tip dialog left under either tag is dismissed and false is
        // returned.
        if (config == null && cash7SignInBean == null) {
            DialogManager.getInstance().dismissByTag(activity.getSupportFragmentManager(), "app_dialog_tip_login");
            DialogManager.getInstance()
                  .dismissByTag(activity.getSupportFragmentManager(), "app_dialog_tip_red_packet");
            return false;
        }
        // Users who granted permission take the red-packet path instead; that method repeats the
        // same guards before choosing a dialog.
        if (AppPrefDao.isUserPermissionGranted()) {
            return showRedPacketSignDialog(activity, site);
        }
        if (config != null) {
            // The key is per-user, for example user id 42 gives "42_fl_nlogin_cash_sign_dialog".
            // The red-packet path uses "_fl_cash_sign_dialog", so each path has its own daily
            // limit.
            String loginTimeKey = AppPrefDao.getUserId() + "_fl_nlogin_cash_sign_dialog";
            String lastShowTime = AppInfoUtil.getWebPref(loginTimeKey);

            String today = AppInfoUtil.formatNowDate("yyyy-MM-dd");
            // The check is today.equals(stored), so a stored value that was never written can
            // never match and the dialog shows.
            if (today.equals(lastShowTime)) {
                // 今天已经弹出
                return false;
            }

            // 动态参数
            ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
            // isDark is 1 only when read settings exist and night mode is on, and 0 in every other
            // case.
            int isDark = readSettings != null && readSettings.isNight() ? 1 : 0;

            dialogShown = true;

            // The date is stored before the show request, so the day counts as used even if the
            // dialog never appears.
            AppInfoUtil.putWebParam(loginTimeKey, today);
            // For example, with night mode on and site 2 the URL becomes dialogUrl +
            // "?isLogin=0&isDark=1&site=2".
            DialogManager.getInstance()
                  .showTaggedDialog(activity.getSupportFragmentManager(),
                          "app_dialog_tip_login",
                          config.dialogUrl + "?isLogin=0&isDark=" + isDark + "&site=" + site);
            return true;
        } else if (cash7SignInBean != null) {
            String lastShowTime = AppInfoUtil.getWebPref(CASH7_SIGN_IN_KEY);
            String today = AppInfoUtil.formatNowDate("yyyy-MM-dd");
            if (today.equals(lastShowTime)) {
                // 今天已经弹出
                return false;
            }
            dialogShown = true;
            AppInfoUtil.putWebParam(CASH7_SIGN_IN_KEY, today);
            DialogManager.getInstance()
                  .showSignInDialog(activity.getSupportFragmentManager(), CASH7_SIGN_IN_KEY);
            return true;
        }
        return false;
    }

    /**
     * Also public and callable directly, so it repeats every guard from showSignInDialog instead
     * of relying on them.
     */
    public static boolean showRedPacketSignDialog(BaseActivity activity, int site) {
        if (site == SITE_BOOKSTORE) {
            // SITE_BOOKSTORE 不弹
            return false;
        }
        if (activity == null) {
            return false;
        }
        if (!activity.isRunning) {
            return false;
        }
        if (EvveZaApplication.isNeedUpgrade) {
            return false;
        }
        AppBasicInfo.CashSignInCfgBean config = AppConfigCache.getInstance().getCashSignInCfg();
        AppBasicInfo.Cash7SignInBean cash7SignInBean = AppConfigCache.getInstance().getCash7SignIn();

        if (config == null && cash7SignInBean == null) {
            DialogManager.getInstance().dismissByTag(activity.getSupportFragmentManager(), "app_dialog_tip_login");
            DialogManager.getInstance()
                  .dismissByTag(activity.getSupportFragmentManager(), "app_dialog_tip_red_packet");
            return false;
        }
        if (config != null) {
            String loginTimeKey = AppPrefDao.getUserId() + "_fl_cash_sign_dialog";
            String lastShowTime = AppInfoUtil.getWebPref(loginTimeKey);

            String today = AppInfoUtil.formatNowDate("yyyy-MM-dd");
            if (today.equals(lastShowTime)) {
                // 今天已经弹出
                return false;
            }

            // 动态参数
            ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
            int isDark = readSettings != null && readSettings.isNight() ? 1 : 0;
            dialogShown = true;

            AppInfoUtil.putWebParam(loginTimeKey, today);
            // This uses tag "app_dialog_tip_red_packet", which is the second tag dismissed when
            // both configs are absent.
            DialogManager.getInstance()
                  .showTaggedDialog(activity.getSupportFragmentManager(),
                          "app_dialog_tip_red_packet",
                          config.dialogUrl + "?isLogin=1&isDark=" + isDark + "&site=" + site);

            return true;
        } else if (cash7SignInBean != null) {

            String lastShowTime = AppInfoUtil.getWebPref(CASH7_SIGN_IN_KEY);
            String today = AppInfoUtil.formatNowDate("yyyy-MM-dd");
            if (today.equals(lastShowTime)) {
                // 今天已经弹出
                return false;
            }
            dialogShown = true;
            AppInfoUtil.putWebParam(CASH7_SIGN_IN_KEY, today);
            DialogManager.getInstance()
                  .showSignInDialog(activity.getSupportFragmentManager(), CASH7_SIGN_IN_KEY);

            return true;
        }
        return false;
    }
}
