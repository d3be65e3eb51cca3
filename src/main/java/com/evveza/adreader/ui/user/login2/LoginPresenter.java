/*
 * Drives Google and Facebook login for NewLoginActivity. initData builds the Google client and
 * registers the Facebook callback, which must happen before startGoogleSignIn or
 * loginWithFacebook. Each provider returns an id, name and avatar URL, which go to LoginModel for
 * upload. A response with code 0 and data that parses into a UserInfo is posted to the main thread
 * as ui.onLoginSuccess with a provider-specific login type. Every failure or cancel path hides the
 * loading indicator that was shown when the login started.
 */
package com.evveza.adreader.ui.user.login2;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.deeplink.FaceBookReportManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.TeenagerUtil;
import com.evveza.adreader.view.ToastUtil;
import app.user.UserInfo;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.common.util.Util;

public class LoginPresenter extends YLPresenter<NewLoginActivity,LoginModel> {

    @Override
    protected void initIntentData() {

    }

    /**
     * Google is set up before Facebook, but the two are independent; both only need ui to be
     * available.
     */
    @Override
    protected void initData() {
    //初始化 google服务
        initGoogleLogin();
    //初始化 facebook服务
        initFacebookLogin();
    }

    private void initFacebookLogin() {
        // The helper is a singleton, so this callback replaces any registered earlier and receives
        // the result of FacebookLoginHelper.login.
        FacebookLoginHelper.getInstance().initialize(ui, new FacebookLoginHelper.FacebookLoginCallback() {
            @Override
            public void onSuccess(LoginResult result) {
                if(result != null){
                    // fetchProfile resolves the id, name and avatar URL from the login result and
                    // hands them to loginWithFacebookAccount; a null result is ignored.
                    FacebookLoginHelper.getInstance().fetchProfile(result,this::forwardFacebookLogin);
                }
            }

            @Override
            public void onCancel() {
                // Cancel and error only hide the loading indicator, and doUI runs that on the UI
                // thread.
                doUI(this::hideLoadingOnCancel);
            }

            @Override
            public void onError(FacebookException error) {
                doUI(this::hideLoadingOnError);
            }

            private void hideLoadingOnCancel() {
                ui.hideLoading();
            }
            private void hideLoadingOnError() {
                ui.hideLoading();
            }
            private void forwardFacebookLogin(String facebookUserId, String facebookName, String avatarUrl) {
                loginWithFacebookAccount(facebookUserId, facebookName, avatarUrl);
            }
        });
    }

    private void initGoogleLogin() {
        // Uses the google_clint_id string as the ID-token client id, together with the basic
        // profile id and email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestEmail()
                .requestIdToken(ui.getResources().getString(R.string.google_clint_id))
                .build();
        model.googleClient = GoogleSignIn.getClient(ui, gso);
    }
    //隐藏加载动画
    private void hideLoading() {
        ui.hideLoading();
    }

    public void handleGoogleSignInResult(@NonNull Task<GoogleSignInAccount> task) {
        try {
            // getResult rethrows a failed or cancelled sign-in as ApiException, which is handled
            // in the catch block.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account != null) {
                // A missing photo becomes "" so the upload sends an empty avatar value instead of
                // null.
                String photoUrl = (account.getPhotoUrl() == null) ? ("") : (account.getPhotoUrl().toString());
                loginWithGoogleAccount(account.getId(), account.getDisplayName(), photoUrl);
                // Saved in FaceBookReportManager, so later Facebook uploads send this Google
                // address in their "e" field.
                FaceBookReportManager.saveEmail(account.getEmail());
            }
        } catch (com.google.android.gms.common.api.ApiException e) {
            e.printStackTrace();
            doUI(this::hideLoading);
        }
    }

    public void loginWithFacebook() {
        // Facebook login requires the Facebook app to be installed; if it is missing, only a toast
        // is shown and the loading indicator never appears.
        if (!TeenagerUtil.isPackageInstalled(EvveZaApplication.getInstance(), "com.facebook.katana")) {
            ToastUtil.show(Util.getApp(), ui.getResources().getString(R.string.install_facebook_tips), Toast.LENGTH_SHORT);
            return;
        }
        // Hidden again by the cancel or error callbacks or by a failed upload.
        ui.showLoading();
        FacebookLoginHelper.getInstance().login(ui);
    }

    public void startGoogleSignIn() {
        ui.showLoading();
        // googleClient is set only in initGoogleLogin, so calling this before initData throws
        // NullPointerException.
        Intent signInIntent = model.googleClient.getSignInIntent();
        ui.startActivityForResult(signInIntent,LoginModel.REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    public void loginWithFacebookAccount(String facebookUserId,String facebookUserName,String facebookUserHeadImgUrl) {
        model.uploadFacebookUserInfo(ui, facebookUserId, facebookUserName,
                facebookUserHeadImgUrl, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Success needs both code 0 and data that parses into a UserInfo; anything else
                // falls through to hiding the loading indicator.
                if (response.getCode() == 0) {
                    UserInfo userInfo = AppInfoUtil.toBeanViaJson(response.getData(), UserInfo.class);
                    if (userInfo != null) {
                        CoroutineHandler.post(Dispatcher.MAIN, () -> notifyLoginSuccess(userInfo));
                        return;
                    }
                }
                doUI(this::hideLoading);
            }

            @Override
            public void onFailure(int code, String msg) {
                doUI(this::hideLoading);
            }
            private void hideLoading() {
                ui.hideLoading();
            }
            private void notifyLoginSuccess(UserInfo user) {
                // Login type 9 marks Facebook; it is passed to LoginSuccessHandler, mapped by
                // StatusCodeMapper, and reported as "type" in the BI event.
                ui.onLoginSuccess(user, 9);
            }
        });
    }

    public void loginWithGoogleAccount(String GoogleUserId,String name, String headUrl) {
        model.uploadGoogleUserInfo(ui, GoogleUserId, name, headUrl, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    UserInfo userInfo = AppInfoUtil.toBeanViaJson(response.getData(), UserInfo.class);
                    if (userInfo != null) {
                        CoroutineHandler.post(Dispatcher.MAIN, () -> notifyLoginSuccess(userInfo));
                        return;
                    }
                }
                doUI(this::hideLoading);
            }

            @Override
            public void onFailure(int code, String msg) {
                doUI(this::hideLoading);
            }
            private void hideLoading() {
                ui.hideLoading();
            }
            private void notifyLoginSuccess(UserInfo user) {
                // Login type 8 marks Google, in contrast to 9 for Facebook in the Facebook path.
                ui.onLoginSuccess(user, 8);
            }
        });
    }
}
