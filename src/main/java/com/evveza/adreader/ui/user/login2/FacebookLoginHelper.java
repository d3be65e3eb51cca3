/*
 * Wraps the Facebook SDK for sign-in. initialize registers a callback on a new CallbackManager,
 * login starts the read-permission flow, and onActivityResult feeds activity results back so that
 * the registered callback fires. After a successful login, fetchProfile asks the Graph API for the
 * user's fields, saves the email and id through FaceBookReportManager, then looks up the picture
 * URL and reports id, name and picture together. The manager is held in a static field, so
 * initialize must run before results are forwarded.
 */
package com.evveza.adreader.ui.user.login2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.evveza.adreader.deeplink.FaceBookReportManager;
import com.evveza.common.YYLog;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookLoginHelper {
    private static final String TAG = "LoginTag";

    private static FacebookLoginHelper instance;

    /**
     * Set by initialize; while it is null, onActivityResult drops every result.
     */
    private static CallbackManager callbackManager;

    private FacebookLoginHelper() {
    }

    /**
     * Requests the picture of userId at 500 by 500 with redirect off, so the reply is JSON holding
     * a URL rather than image bytes. Any failed reply yields an empty string, but a null or empty
     * userId returns before any request and the callback is never invoked.
     */
    private void fetchProfilePicture(String userId, PictureCallback callback) {
        if (userId == null || userId.length() == 0) {
            return;
        }
        Bundle parameters = new Bundle();
        parameters.putBoolean("redirect", false);
        parameters.putString("height", "500");
        parameters.putString("type", "normal");
        parameters.putString("width", "500");

        GraphRequest profilePictureRequest = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/" + userId + "/picture",
                parameters,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        if (response == null) {
                            callback.onResult("");
                            return;
                        }
                        if (response.getError() != null) {
                            callback.onResult("");
                            return;
                        }
                        JSONObject json = response.getJSONObject();
                        if (json == null) {
                            callback.onResult("");
                            return;
                        }
                        String avatarUrl = "";
                        try {
                            // Reads data.url from the reply; a missing key or wrong type throws,
                            // is swallowed, and leaves the URL empty.
                            avatarUrl = json.getJSONObject("data").getString("url");
                        } catch (Exception e) {
                        }
                        callback.onResult(avatarUrl);
                    }
                }
        );

        profilePictureRequest.executeAsync();
    }

    public static FacebookLoginHelper getInstance() {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that both passed the first check from each building
        // one.
        if (instance == null) {
            synchronized (FacebookLoginHelper.class) {
                if (instance == null) {
                    instance = new FacebookLoginHelper();
                }
            }
        }
        return instance;
    }

    public void login(Activity context) {
        LoginManager.getInstance().logInWithReadPermissions(context, Arrays.asList("public_profile,email"));
    }

    /**
     * Takes the LoginResult from the success callback for its access token. callback.onProfile is
     * not called when the JSON reply is null, nor when the id is empty, because the picture lookup
     * then returns early; otherwise it fires after that lookup, with an empty picture string if
     * the lookup fails.
     */
    public void fetchProfile(LoginResult loginResult, ProfileCallback callback) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                        if (jsonObject == null)
                            return;
                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");
                        String email = jsonObject.optString("email");
                        YYLog.logD(TAG, "onCompleted email: " + email + " id:" + id);
                        FaceBookReportManager.saveEmail(email);
                        FaceBookReportManager.saveLoginId(id);
                        // The profile is reported from inside the picture callback, so id and name
                        // reach the caller only after the second request finishes.
                        fetchProfilePicture(id, profilePicture -> {
                            notifyProfile(callback, id, name, profilePicture);
                        });
                    }
                    private static void notifyProfile(ProfileCallback callback, String id, String name, String profilePicture) {
                        callback.onProfile(id, name, profilePicture);
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,link," +
                "gender,birthday,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Must run before login so that onActivityResult has a manager to feed; a success with a null
     * LoginResult is dropped, and a null callback discards every outcome.
     */
    public void initialize(Context context, final FacebookLoginCallback callback) {
        callbackManager = CallbackManager.Factory.create();
        if (callbackManager != null) {
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            if (loginResult != null) {
                                if (callback != null) {
                                    callback.onSuccess(loginResult);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }

                        @Override
                        public void onError(FacebookException error) {
                            if (callback != null) {
                                callback.onError(error);
                            }
                        }
                    });
        }
    }

    /**
     * Every activity result can be forwarded here; the manager acts only on the ones that come
     * from the login flow.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public interface FacebookLoginCallback {
        void onSuccess(LoginResult loginResult);

        void onCancel();

        void onError(FacebookException error);
    }

    public interface ProfileCallback {
        void onProfile(String userId, String userName, String userPic);
    }

    public interface PictureCallback {
        void onResult(String userPic);
    }
}
