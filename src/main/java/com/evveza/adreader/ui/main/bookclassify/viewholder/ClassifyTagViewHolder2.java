/*
 * Renders a module tag as a title with an optional badge and sends taps, with the whole render
 * object, to the list listener. It also reports each tag's impression at most once per map the
 * caller supplies. renderView must run first, since both the click and reportShowOnce read
 * renderObj.
 */
package com.evveza.adreader.ui.main.bookclassify.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.Map;

public class ClassifyTagViewHolder2 extends BaseViewHolder {

    private TextView tagView;
    private TextView titleView;
    ClassifyRenderObj renderObj;

    public ClassifyTagViewHolder2(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    private void dispatchClick(ViewHolderListener listener, View view, String trace) {
        listener.onClickListener(renderObj, trace);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);

        tagView = view.findViewById(R.id.classify_content_tag_left_tag);
        titleView = view.findViewById(R.id.classify_content_tag_left_title);
    }

    public void reportShowOnce(Map<String, String> set){
        // The key joins id and name, so id 12 named "Hot" becomes "12Hot"; a key already in the
        // map stops the report.
        String key = String.valueOf(renderObj.moduleTag.id).concat(renderObj.moduleTag.name);
        if (set.containsKey(key)){
            return;
        }
        set.put(key, key);
        
        YYRelativeLayout layout = (YYRelativeLayout) this.rootView;
        layout.bindAndShow(renderObj.biKey, renderObj.biId, renderObj.biPreTrace, renderObj.biMap);
    }

    @Override
    public void renderView(Object obj, ViewHolderListener listener) {
        super.renderView(obj, listener);
        renderObj = (ClassifyRenderObj) obj;
        if (renderObj == null) {
            return;
        }

        titleView.setText(renderObj.moduleTag.name);
        // Style 2 shows the badge; any other style hides it, which also clears a badge left over
        // from a recycled row.
        if (renderObj.moduleTag.style == 2) {
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }

        YYRelativeLayout layout = (YYRelativeLayout) this.rootView;
        layout.setOnClickListener((v, trace) -> dispatchClick(listener, v, trace));
    }
}
