// Stand-in for Google Sign-In's GoogleSignInAccount (com.google.android.gms:play-services-auth); only a test's own account
// (GoogleSignIn.setTestAccount) is ever signed in.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    private GoogleSignInAccount(String id, String email, String displayName, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    /** For tests: an account to hand to GoogleSignIn.setTestAccount. */
    public static GoogleSignInAccount forTest(String id, String email, String displayName, Uri photoUrl) {
        return new GoogleSignInAccount(id, email, displayName, photoUrl);
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
