/*
 * Binds the footer row of a classification list. When the bound ClassifyOption is named 全部, it
 * hides the arrow and shows gray end-of-list text. For any other option it records a show event
 * and makes the row record a click event, then call the listener's onLongClick with null
 * arguments. Objects that are not ClassifyOption leave the row untouched.
 */
package com.evveza.adreader.ui.main.rankList.viewHolder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import app.bean.ClassifyOption;

import java.util.HashMap;

public class ShowMoreViewHolder extends BaseViewHolder {
    private static final String TAG = "ShowMoreBookViewHolder";
    private View rootView;
    private Activity activity;

    public ShowMoreViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
        this.activity = activity;
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        rootView = itemView;
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (object instanceof ClassifyOption) {
            ClassifyOption data = (ClassifyOption) object;
            if ("全部".equals(data.name)) {
                TextView moreText = rootView.findViewById(R.id.item_vh_text);
                ImageView arrow = rootView.findViewById(R.id.right_arrow);
                arrow.setVisibility(View.GONE);
                moreText.setText("没有更多了");
                moreText.setTextColor(Color.GRAY);
            } else {
                // Double-brace initialization creates an anonymous HashMap subclass that holds the
                // option type as a string. The same map instance is sent with the show event and
                // with every later click event.
                HashMap<String, String> extData = new HashMap<String, String>() {{
                    put("type", data.type + "");
                }};
                BiStoreEngine.getInstance().addBiData("44-1-6", "show", BiStoreEngine.getInstance().buildQueryMap(data.optionId, data.trace, extData));
                rootView.setOnClickListener(v -> {
                    BiStoreEngine.getInstance().addBiData("44-1-6", "click", BiStoreEngine.getInstance().buildQueryMap(data.optionId, data.trace, extData));
                    listener.onLongClick(null, null, new Object[]{null});
                });
            }
        }
    }
}
