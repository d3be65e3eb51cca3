/*
 * Pairs the view and presenter interfaces for loading permission info; the view receives either
 * the parsed map or an error code and message.
 */
package com.evveza.adreader.ui.read;

import android.content.Context;

import app.model6.ItemModel;

import com.evveza.common.base.BaseContractView;

import java.util.HashMap;

public class ReadPermissionContract {
    interface View2 extends BaseContractView<Presenter> {
        void showPermissionInfo(HashMap<String, ItemModel> permissionMap);

        void loadError(int code, String msg);
    }

    interface Presenter {
        void loadPermissionInfo(Context context, String url);

        void cancel();
    }
}
