/*
 * Defines the two sides of the permission screen: a view that shows a name-keyed map of permission
 * items or reports a load error, and a presenter that fetches that map from a URL or cancels the
 * fetch.
 */
package com.evveza.sea.ad.ui.permission;

import android.content.Context;

import com.evveza.common.base.BaseContractView;

import java.util.HashMap;

public class PermissionContract {

    interface PermissionView extends BaseContractView<PermissionPresenter> {
        void showItems(HashMap<String, model.PermissionItem> items);

        void loadError(int errorCode, String msg);
    }

    interface PermissionPresenter {

        void requestPermissionInfo(Context activity, String url);

        void cancel();
    }

}
