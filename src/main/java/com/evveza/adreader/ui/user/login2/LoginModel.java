/*
 * Network side of social login. It sends Google or Facebook profile fields as form data to
 * endpoints that ActionUrl resolves from action codes, handing the caller's ApiListener straight
 * through so the presenter handles the response. It also runs a one-shot supplementary Facebook
 * upload controlled by a preference flag. LoginPresenter stores the Google client here so later
 * sign-in calls can reuse it.
 */
package com.evveza.adreader.ui.user.login2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.evveza.adreader.deeplink.FaceBookReportManager;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLModel;

import java.util.HashMap;

public class LoginModel extends YLModel<LoginPresenter> {

    /**
     * Request code the login activity must match in onActivityResult to pass the result to
     * LoginPresenter.handleGoogleSignInResult.
     */
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 201;
    /**
     * Null until LoginPresenter.initGoogleLogin runs from initData; startGoogleSignIn depends on
     * it being set first.
     */
    public GoogleSignInClient googleClient;

    public void uploadGoogleUserInfo(
            Context context,
            String googleUserId,
            String googleUserName,
            String googleUserHeadImgUrl,
            ApiListener apiListener
    ) {
        // The same map is used both to build the URL for action code 119 and as the form body.
        HashMap<String, String> map = new HashMap<>();
        map.put("googleUserId", googleUserId);
        map.put("googleUserName", googleUserName);
        map.put("googleUserHeadImgUrl", googleUserHeadImgUrl);
        ApiEngine.postFormASync(
                context,
                ActionUrl.getUrl(context, 119, map),
                map,
                apiListener,
                null,
                true
        );
    }

    public void uploadFacebookUserInfo(
            Context context,
            String facebookUserId,
            String facebookUserName,
            String facebookUserHeadImgUrl,
            ApiListener apiListener
    ) {
        HashMap<String, String> map = new HashMap<>();
        map.put("facebookUserId", facebookUserId);
        map.put("facebookUserName", facebookUserName);
        map.put("facebookUserHeadImgUrl", facebookUserHeadImgUrl);
        // The email comes from FaceBookReportManager, which the Google path also fills through
        // saveEmail, so it may hold the address of an earlier Google sign-in.
        map.put("e", FaceBookReportManager.getEmail());
        Log.d("uploadFaceBook", "上报 fbid: " + facebookUserId + " email:" + FaceBookReportManager.getEmail());
        ApiEngine.postFormASync(
                context,
                ActionUrl.getUrl(context, 120, map),
                map,
                apiListener,
                null,
                true
        );
    }

    /**
     * Sends the stored Facebook id and email to action code 131 at most once each time the
     * preference flag is set.
     */
    public static void checkAndUploadFacebookInfo(Context context) {
        if (!AppPrefDao.isNeedReportFbInfo()) {
            //不需要补充上报
            Log.d("uploadFaceBook", "checkAndUploadFaceBookInfo 不需要补充上报: ");
            return;
        }
        // The flag is cleared before the id and email are checked, so if either is empty the
        // upload is skipped and is not tried again until the flag is set once more.
        AppPrefDao.setNeedReportFbInfo(false);
        String fbId = FaceBookReportManager.getLoginId();
        String email = FaceBookReportManager.getEmail();
        if (!TextUtils.isEmpty(fbId) &&
                !TextUtils.isEmpty(email)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("facebookUserId", FaceBookReportManager.getLoginId());
            map.put("e", FaceBookReportManager.getEmail());
            ApiEngine.postFormASync(
                    context,
                    ActionUrl.getUrl(context, 131, map),
                    map,
                    new ApiListener() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            Log.d("uploadFaceBook", "onResponse code: " + response.getCode() + " msg:" + response.getMsg() + " data:" + response.getData());
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    },
                    null,
                    true
            );
        } else {
            Log.d("uploadFaceBook", "不需要补充上报 fbId: " + fbId + " email:" + email);
        }
    }
}
