/*
 * Loads permission data for a PermissionContract view. It sends a tagged form POST with two empty
 * maps to the given URL. Gson parses the JSON string response into a name-keyed map of
 * PermissionItem, which goes to showItems; a failure goes to loadError. The constructor registers
 * this object with the view, so creating it completes the wiring.
 */
package com.evveza.sea.ad.ui.permission;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.util.Util;

import java.util.HashMap;

public class PermissionPresenterImpl implements PermissionContract.PermissionPresenter {

    /**
     * One fixed tag for every request, so cancel stops any pending request sent with this tag.
     */
    String requestTag = "permission_info";
    PermissionContract.PermissionView view;

    public PermissionPresenterImpl(PermissionContract.PermissionView view) {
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
    public void requestPermissionInfo(Context activity, String url) {
        HttpEngine.getInstance().postFormASyncWithTag(activity, requestTag, url, new HashMap<>(), new HashMap<>(), new HttpEngine.ASyncResponseListener() {
            @Override
            public void onFailure(int errorCode, String errorMessage, Object tag) {
                if (view != null) {
                    view.loadError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(Object result, Object tag) {
                // The result is cast to String before parsing, so a response of any other type
                // throws inside this callback.
                HashMap map = Util.Gson.fromJson((String) result, new TypeToken<HashMap<String, model.PermissionItem>>() {
                }.getType());
                if (view != null) {
                    view.showItems(map);
                }
            }
        });
    }
}
