/*
 * Renders a second-level category as a rounded cover image with its name and sends taps, with the
 * render object, to the list listener. It reports each category's impression once per map the
 * caller supplies. The key, the cover fallback and the click all read renderObj, so renderView
 * must run before reportShowOnce or a tap.
 */
package com.evveza.adreader.ui.main.bookclassify.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.Map;

public class ClassifyThemeViewHolder extends BaseViewHolder {

    private ImageView coverView;
    private TextView titleView;
    ClassifyRenderObj renderObj;

    public ClassifyThemeViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    private void dispatchClick(ViewHolderListener listener, View view, String trace) {
        listener.onClickListener(renderObj, trace);
    }

    public void reportShowOnce(Map<String, String> set){
        // The key is the id followed by the name, so id 5 named "Fantasy" gives "5Fantasy"; the
        // caller's map keeps keys across calls, so repeat calls for that category return early.
        String key = String.valueOf(renderObj.classify.id).concat(renderObj.classify.name);
        if (set.containsKey(key)){
            return;
        }
        set.put(key, key);
        
        YYRelativeLayout layout = (YYRelativeLayout) this.rootView;
        layout.bindAndShow(renderObj.biKey, renderObj.biId, renderObj.biPreTrace, renderObj.biMap);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);

        coverView = view.findViewById(R.id.classify_content_theme_left_cover);
        titleView = view.findViewById(R.id.classify_content_theme_left_title);
    }

    @Override
    public void renderView(Object obj, ViewHolderListener listener) {
        super.renderView(obj, listener);
        renderObj = (ClassifyRenderObj) obj;
        if (renderObj == null) {
            return;
        }

        titleView.setText(renderObj.classify.name);
        // A null or empty imgUrl falls back to the first book's cover. If that is null too, no
        // load starts and the view is left empty.
        String pic = renderObj.classify.imgUrl;
        if (TextUtils.isEmpty(pic)) {
            if (renderObj.classify.secondTabBooks != null && !renderObj.classify.secondTabBooks.isEmpty()) {
                pic = renderObj.classify.secondTabBooks.get(0).bookPic;
            }
        }
        // Clears a recycled row's old cover first, so a category with no picture does not show the
        // previous one.
        coverView.setImageDrawable(null);
        if (pic != null) {
            // Corner radius 12, larger than the banner images' 5.
            ImageLoader.loadCenterCropRounded(coverView, pic, 12);
        }

        YYRelativeLayout layout = (YYRelativeLayout) this.rootView;
        layout.setOnClickListener((v, trace) -> dispatchClick(listener, v, trace));
    }
}
