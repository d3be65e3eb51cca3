/*
 * Shared handling after the server accepts a social login. A user with status 2 is sent to the
 * abandon-cancellation page, through a dialog when the context can host one. Any other user
 * becomes the active account, is announced over EventBus, is sent to the book store page if isTeen
 * is set, and the login screen is then closed. Both paths log a BI event, and the VIP info request
 * always runs at the end, even for a null user.
 */
package com.evveza.adreader.ui.user.login2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.user.UserInfo;
import app.model5.PersonalData;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.analytics.StatusCodeMapper;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.view.dlg.CancelWithDrawDialog;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public final class LoginSuccessHandler {
    /**
     * loginType is the provider code from LoginPresenter, 8 for Google or 9 for Facebook.
     */
    public static void handleLoginResult(LoginSuccessView view, UserInfo user, int loginType) {
        if (user != null) {
            Context context;
            // Falls back to the application context when the view has none; the activity launch
            // below accounts for that.
            if(view.getContext() == null){
                context = EvveZaApplication.getInstance();
            }else{
                context = view.getContext();
            }
            if (user.getStatus() == 2) {
                PersonalData.PersonalLinks pl = AppConfigCache.getInstance().getUrls();
                // Returning here without links also skips the BI event and the VIP info request at
                // the end of the method.
                if (pl == null) return;
                // Only a FragmentActivity has the fragment manager the dialog needs; other
                // contexts open the page directly.
                if(context instanceof FragmentActivity){
                    CancelWithDrawDialog dialog = CancelWithDrawDialog.newInstance();
                    // The user id is added as a query value, so userId "u1" gives
                    // abandonCancelAccountUrl + "?abandonUserId=u1".
                    dialog.setCancelCallback(() -> AppInfoUtil.openFullScreenWebViewCtx(context, pl.abandonCancelAccountUrl + "?abandonUserId=" + user.userId, "放弃账号注销", "", "35-2-2"));
                    dialog.show(((FragmentActivity) context).getSupportFragmentManager(), CancelWithDrawDialog.TAG_CANCEL_DRAW_DLG);
                }else{
                    AppInfoUtil.openFullScreenWebViewCtx(context, pl.abandonCancelAccountUrl + "?abandonUserId=" + user.userId, "放弃账号注销", "", "35-2-2");
                }

            } else {
                // The login type goes through StatusCodeMapper.mapStatusCodeV2 before it is stored
                // with the switched account.
                AppPrefDao.switchAccount(user, StatusCodeMapper.mapStatusCodeV2(loginType));
                BusStringEvent eventChannel = new BusStringEvent(1003, user.getSexName());
                EventBus.getDefault().post(eventChannel);
                EventBus.getDefault().post(new BusBooleanEvent(102, true));
                EventBus.getDefault().post(new BusBooleanEvent(1001, true));

                // Teen accounts are also sent to the book store page before the login screen
                // closes.
                if (user.isTeen) {
                    Intent intent = new Intent(context, BookStorePageActivity.class);
                    if (!(context instanceof Activity)) {
                        // Starting an activity from a non-Activity context, such as the
                        // application fallback, requires FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }

                // The login screen is closed only on this path; in the status 2 path it stays open
                // behind the dialog or page.
                view.finishLogin();
            }

            HashMap<String, String> bi_map2 = new HashMap<>();
            bi_map2.put("userId", user.getUserId());
            bi_map2.put("state", String.valueOf(user.getStatus()));
            bi_map2.put("isBind", String.valueOf(user.bindState));
            bi_map2.put("type", String.valueOf(loginType));

            // view.getTrace links this event to the trace the login screen provides.
            Map<String, Object> map = BiStoreEngine.getInstance().buildQueryMap(0, view.getTrace(), bi_map2);
            BiStoreEngine.getInstance().addBiData("35-1-11", "show", map);
        }

        // Runs whether or not user is null, but not after the early return when the status 2 links
        // are missing.
        UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
    }
}
