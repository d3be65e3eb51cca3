/*
 * Binds a ClassifyRenderObj to a theme card. The card shows a category name, up to three recommend
 * labels split from one string, and up to three rounded book covers. renderView keeps the bound
 * object in currentItem. reportShowOnce later reads that object to send one exposure report per
 * category through the root YYRelativeLayout. Clicks on the root go to the ViewHolderListener,
 * together with the bound object and the button name that the layout supplies.
 */
package com.evveza.adreader.ui.main.bookclassify.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;

public class ClassifyThemeViewHolder2 extends BaseViewHolder {

    private ImageView leftCover;
    private TextView leftTitle;
    private AppCompatTextView recommendOneTv;
    private AppCompatTextView recommendTwoTv;
    private AppCompatTextView recommendThreeTv;
    private View recommendThreeLine;
    private View recommendTwoLine;
    private AppCompatTextView unusedTv;
    private ImageView rightCover;
    private ImageView centerCover;
    /**
     * The last object bound by renderView. It stays null until the first non-null bind, and
     * reportShowOnce returns early while it is null.
     */
    private ClassifyRenderObj currentItem;

    public ClassifyThemeViewHolder2(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        leftCover = (ImageView) view.findViewById(R.id.classify_content_theme_left_cover);
        rightCover = (ImageView) view.findViewById(R.id.classify_content_theme_right_cover);
        centerCover = (ImageView) view.findViewById(R.id.classify_content_theme_center_cover);
        leftTitle = (TextView) view.findViewById(R.id.classify_content_theme_left_title);
        recommendOneTv = (AppCompatTextView) view.findViewById(R.id.recommend_one_tv);
        recommendTwoLine = view.findViewById(R.id.recommend_two_line);
        recommendTwoTv = (AppCompatTextView) view.findViewById(R.id.recommend_two_tv);
        recommendThreeLine = view.findViewById(R.id.recommend_three_line);
        recommendThreeTv = (AppCompatTextView) view.findViewById(R.id.recommend_three_tv);
    }

    @Override
    public void renderView(Object object, ViewHolderListener lisneter) {
        super.renderView(object, lisneter);

        ClassifyRenderObj renderObj = (ClassifyRenderObj) object;
        if (renderObj == null) {
            return;
        }
        currentItem =renderObj;
        leftTitle.setText(renderObj.classify.name);
        String recommend = renderObj.classify.recommend;
        // The ' | ' separators become commas so both forms split the same way. For example, "Love
        // | City,Fantasy" becomes "Love,City,Fantasy", which splits into three labels.
        String newRecommend = recommend.replace(" | ", ",");
        String[] arr = newRecommend.split(",");
        // Each branch sets the visibility of every optional label and line. A reused holder may
        // still show the layout of the item it held before, so leaving any of them unset would
        // carry that state over.
        if (arr.length == 3) {
            recommendOneTv.setText(arr[0]);
            recommendTwoTv.setText(arr[1]);
            recommendThreeTv.setText(arr[2]);
            recommendTwoLine.setVisibility(View.VISIBLE);
            recommendTwoTv.setVisibility(View.VISIBLE);
            recommendThreeLine.setVisibility(View.VISIBLE);
            recommendThreeTv.setVisibility(View.VISIBLE);
        } else if (arr.length == 2) {
            recommendOneTv.setText(arr[0]);
            recommendTwoTv.setText(arr[1]);
            recommendTwoTv.setVisibility(View.VISIBLE);
            recommendTwoLine.setVisibility(View.VISIBLE);
            recommendThreeLine.setVisibility(View.GONE);
            recommendThreeTv.setVisibility(View.GONE);
        } else if (arr.length == 1) {
            recommendOneTv.setText(arr[0]);
            recommendTwoLine.setVisibility(View.GONE);
            recommendTwoTv.setVisibility(View.GONE);
            recommendThreeLine.setVisibility(View.GONE);
            recommendThreeTv.setVisibility(View.GONE);
        } else  {
            recommendOneTv.setText(recommend);
            recommendTwoLine.setVisibility(View.GONE);
            recommendTwoTv.setVisibility(View.GONE);
            recommendThreeLine.setVisibility(View.GONE);
            recommendThreeTv.setVisibility(View.GONE);
        }
        // Book 0 goes to the centre cover, 1 to the right and 2 to the left. A slot without a book
        // gets no load call and is left empty.
        centerCover.setImageDrawable(null);
        // Clearing all three covers first stops a reused holder from keeping the previous item's
        // covers in slots that this item leaves empty.
        rightCover.setImageDrawable(null);
        leftCover.setImageDrawable(null);
        // A null book list leaves all three covers cleared. Each loaded cover passes 12 as the
        // rounding argument to ImageLoader.
        if(renderObj.classify.secondTabBooks!=null){
            if (renderObj.classify.secondTabBooks.size()> 0) {
                ImageLoader.loadCenterCropRounded(centerCover, renderObj.classify.secondTabBooks.get(0).bookPic,12);
            }
            if (renderObj.classify.secondTabBooks.size() > 1) {
                ImageLoader.loadCenterCropRounded(rightCover, renderObj.classify.secondTabBooks.get(1).bookPic,12);
            }

            if (renderObj.classify.secondTabBooks.size() > 2) {
                ImageLoader.loadCenterCropRounded(leftCover, renderObj.classify.secondTabBooks.get(2).bookPic,12);
            }
        }

        ((YYRelativeLayout)rootView).setOnClickListener((view,btnName)->{
            // The lambda captures this bind's renderObj, so a click reports the item that was
            // shown when the listener was set.
            dispatchClick(lisneter,renderObj,view,btnName);
        });
    }
    /**
     * The key is the category id followed by its name; id 12 and name "Romance", for example, give
     * "12Romance". A key already in existReportMap means the category was reported, so nothing is
     * sent. The caller owns the map, so how long it is kept decides how long a category counts as
     * reported. Any exception, such as one from a null classify, is caught and printed.
     */
    public void reportShowOnce(HashMap existReportMap) {
        try {
            if(currentItem ==null){
                return;
            }
            String key = String.valueOf(currentItem.classify.id).concat(currentItem.classify.name);
            if (existReportMap.containsKey(key)) {
                return;
            }
            // The key is stored before bindAndShow runs, so the category stays marked as reported
            // even if that call throws.
            existReportMap.put(key, key);
            ((YYRelativeLayout)rootView).bindAndShow(currentItem.biKey, currentItem.biId, currentItem.biPreTrace, currentItem.biMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The clicked view is not passed on; only the object and the button name reach the listener.
     */
    private static void dispatchClick(ViewHolderListener lisneter,ClassifyRenderObj renderObj ,View view,String btnName){
        lisneter.onClickListener(renderObj, btnName);

    }
}
