// Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms:play-services-auth): sign-in ends cancelled, with no
// account, unless a test has put an account in with setTestAccount (nothing in the app does).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED. */
    private static final int SIGN_IN_CANCELLED = 12501;

    /** The account a test signs in with; null (the default) means every sign-in is cancelled. */
    private static volatile GoogleSignInAccount testAccount;

    private GoogleSignIn() {
    }

    /** For tests only: the account the next sign-in results answer with (null: cancelled again). */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** The test's account when one is set; otherwise the user is reported as having cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = testAccount;
        if (account != null) {
            return Tasks.forResult(account);
        }
        return Tasks.forException(new ApiException(SIGN_IN_CANCELLED, "Sign in cancelled"));
    }
}
