/*
 * Fetches permission info over HTTP and hands the parsed result to its view. The constructor
 * registers itself with the view; loadPermissionInfo posts an empty form tagged with requestTag,
 * and cancel aborts any request carrying that tag. Failures pass the HTTP code and message to
 * loadError.
 */
package com.evveza.adreader.ui.read;

import android.content.Context;

import app.model6.ItemModel;

import com.google.gson.reflect.TypeToken;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.util.Util;

import java.util.HashMap;

public class PermissionPresenter implements ReadPermissionContract.Presenter {

    /**
     * Every request from this presenter carries this tag, so cancel aborts all of them together.
     */
    String requestTag = "permission_info";
    ReadPermissionContract.View2 view;

    public PermissionPresenter(ReadPermissionContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void cancel() {
        if (requestTag != null) {
            HttpEngine.getInstance().cancel(requestTag);
        }
    }

    @Override
    public void loadPermissionInfo(Context context, String url) {
        HashMap<String, String> postData = new HashMap<String, String>();

        HttpEngine.getInstance().postFormASyncWithTag(context, requestTag, url, postData, new HashMap<String, String>(), new HttpEngine.ASyncResponseListener() {
            @Override
            public void onFailure(int httpCode, String msg, Object tag) {
                if (view != null) {
                    view.loadError(httpCode, msg);
                }
            }

            @Override
            public void onResponse(Object response, Object tag) {
                // The response is treated as a JSON string and parsed into a map from keys to
                // ItemModel; the TypeToken keeps the generic map type. Parsing happens before the
                // view null check.
                HashMap<String, ItemModel> permissionMap = Util.Gson.fromJson((String) response,
                        new TypeToken<HashMap<String, ItemModel>>() {
                        }.getType());
                if (view != null) {
                    view.showPermissionInfo(permissionMap);
                }
            }
        });
    }
}
