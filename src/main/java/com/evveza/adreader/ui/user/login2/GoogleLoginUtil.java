/*
 * Static helpers that build a Google sign-in client asking for an ID token (mIst is passed to
 * requestIdToken) and the email, then either sign the current account out or launch the sign-in
 * screen. Each call builds its own client from the same options, so no state is shared between the
 * two methods. The sign-in result is not returned here: it arrives in the calling activity's
 * onActivityResult under the request code the caller supplied.
 */
package com.evveza.adreader.ui.user.login2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleLoginUtil {
    private static final String TAG = "fycf";

    /**
     * Builds a fresh client with the same options as sign-in and signs out the current account, so
     * the next sign-in asks the user to pick an account again.
     */
    public static void signOutGoogle(Context context, String mIst) {
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(context, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(mIst)
                .requestEmail().build());
        // The completion listener is bound to an Activity, so context must be an Activity here;
        // any other Context fails the cast with ClassCastException.
        googleSignInClient.signOut()
                .addOnCompleteListener((Activity)context, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }

    /**
     * google登录
     */
    public static void startGoogleSignIn(Activity context, String mIst, int request_code) {
        // 判断手机是否支持谷歌服务
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            // Returns silently when Play services is missing or not usable, so no activity result
            // and no callback ever reaches the caller.
            return;
        }
        Log.e("我的消息", "initGoogle: ---- 支持google服务");
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(mIst)
                .requestEmail().build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The caller must check request_code in its onActivityResult to recognise the returned
        // sign-in data.
        context.startActivityForResult(signInIntent, request_code);
    }

}
