/*
 * Renders the clear-history row: it binds tracking data on the root layout with the render
 * object's trace, index 0 and an empty parameter map, and forwards each click to the listener with
 * the action the layout reports.
 */
package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;

public class ClearHistoryViewHolder extends BaseViewHolder {

    public ClearHistoryViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
    }

    @Override
    public void renderView(Object renderObject, ViewHolderListener viewHolderListener) {
        super.renderView(renderObject,viewHolderListener);
        // Reads the base class's viewRenderObject field, not the renderObject argument, and casts
        // it to SearchRenderObject.
        SearchRenderObject searchRenderObject = (SearchRenderObject) viewRenderObject;

        ((YYRelativeLayout) rootView).bindData("40-2-5",0,searchRenderObject.trace,new HashMap<>());

        ((YYRelativeLayout) rootView).setOnClickListener((v, action) -> {
            //  点击了清空
            viewHolderListener.onClickListener(renderObject,action);

        });
    }
}
