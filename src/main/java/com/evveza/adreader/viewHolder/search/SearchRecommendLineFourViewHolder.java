/*
 * Renders a recommendation card under a search suggestion: a header naming the searched word, then
 * four books, each with a rounded cover, a name and its own click target. renderView first picks
 * the card background from the top and bottom flags. It then builds one tracking parameter map
 * that the root layout and all four book groups share, so every book reports the same sort value,
 * position, type and optional personalised ids. The root records a show with id 0, while each
 * group is tagged with its own book's id. recommendList must hold at least four entries, because
 * indexes 0 to 3 are read directly.
 */
package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.model3.BookListData;
import com.evveza.adreader.R;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.YYConstraintLayout;
import com.evveza.adreader.view.YYLinearLayout;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.util.LanguageUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索页推荐的四本书
 */
public class SearchRecommendLineFourViewHolder extends BaseViewHolder {

    private YYLinearLayout viewGroup0;
    private ImageView bookCover0;
    private TextView bookName0;

    private YYLinearLayout viewGroup1;
    private ImageView bookCover1;
    private TextView bookName1;

    private YYLinearLayout viewGroup2;
    private ImageView bookCover2;
    private TextView bookName2;

    private YYLinearLayout viewGroup3;
    private ImageView bookCover3;
    private TextView bookName3;

    private TextView recommendText;
    /**
     * Container whose background changes with the row's position in the card.
     */
    FrameLayout bgView;

    public SearchRecommendLineFourViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        // The four slots use fixed view ids with suffixes 0 to 3, matching the list indexes read
        // in renderView.
        bgView = rootView.findViewById(R.id.view_bg);
        viewGroup0 = rootView.findViewById(R.id.vh_search_layout_0);
        bookCover0 = rootView.findViewById(R.id.rank_with_bg_cover_0);
        bookName0 = rootView.findViewById(R.id.rank_with_bg_auth_0);

        viewGroup1 = rootView.findViewById(R.id.vh_search_layout_1);
        bookCover1 = rootView.findViewById(R.id.rank_with_bg_cover_1);
        bookName1 = rootView.findViewById(R.id.rank_with_bg_auth_1);

        viewGroup2 = rootView.findViewById(R.id.vh_search_layout_2);
        bookCover2 = rootView.findViewById(R.id.rank_with_bg_cover_2);
        bookName2 = rootView.findViewById(R.id.rank_with_bg_auth_2);

        viewGroup3 = rootView.findViewById(R.id.vh_search_layout_3);
        bookCover3 = rootView.findViewById(R.id.rank_with_bg_cover_3);
        bookName3 = rootView.findViewById(R.id.rank_with_bg_auth_3);

        recommendText = rootView.findViewById(R.id.vh_search_header_tip);
    }

    @Override
    public void renderView(Object renderObject, ViewHolderListener viewHolderListener) {
        super.renderView(renderObject, viewHolderListener);
        SearchRenderObject searchRenderObject = (SearchRenderObject) viewRenderObject;
        // isBottom is checked first, so a row flagged both top and bottom gets the bottom shape;
        // with neither flag set, the background is plain white.
        if (searchRenderObject.isBottom) {
            bgView.setBackgroundResource(R.drawable.shape_search_white_16dp_bottom);
        } else if (searchRenderObject.isTop) {
            bgView.setBackgroundResource(R.drawable.shape_search_white_16dp_top);
        } else {
            bgView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        }

        List<BookListData.RecommendBook> recommendList = searchRenderObject.recommendList;
        // A new map is built on each render, and the same instance is passed to the root and to
        // all four groups.
        HashMap<String, String> params = new HashMap<>();
        params.put("sortValue", searchRenderObject.sortValue);
        params.put("pos", "" + searchRenderObject.resultIndex);
        params.put("type", "recommend");// 推荐板块
        // With source 0, only sortValue, pos and type are sent; with source 1, cfgId and id are
        // added, so a preCfgId of "7" and a preId of "9" become cfgId=7 and id=9.
        if (searchRenderObject.source == 1) {//个性化推荐参数
            params.put("cfgId", searchRenderObject.preCfgId);
            params.put("id", searchRenderObject.preId);
        }
        ((YYConstraintLayout) rootView).setTrackParamsAndShow("40-4-11", 0, searchRenderObject.trace, params);

        // String concatenation turns a null associateWord into the text null; the word sits in
        // quotes inside the coloured font tag, which Html.fromHtml renders after language
        // conversion has run.
        String str = "搜索<font color=#E06911>“" + searchRenderObject.associateWord + "”</font>的用户也喜欢";
        recommendText.setText(Html.fromHtml(LanguageUtil.getRealStr(str)));

        // Each slot captures its own book in the click lambda, so a click reports that book's id
        // and name along with the layout's action.
        BookListData.RecommendBook recommendBook0 = recommendList.get(0);
        ImageLoader.loadCenterCropRounded(bookCover0, recommendBook0.coverUrl, 7);
        bookName0.setText(recommendBook0.bookName);
        viewGroup0.setTrackParams("40-4-11", recommendBook0.id, searchRenderObject.trace, params);
        viewGroup0.setOnClickListener((v, action) -> {
            //点击了书籍
            viewHolderListener.onClickListener(renderObject, action, recommendBook0.id, recommendBook0.bookName);

        });


        // Slots 1 to 3 repeat slot 0 with the next list index, so changing how a slot binds means
        // changing all four blocks.
        BookListData.RecommendBook recommendBook1 = recommendList.get(1);
        ImageLoader.loadCenterCropRounded(bookCover1, recommendBook1.coverUrl, 7);
        bookName1.setText(recommendBook1.bookName);
        viewGroup1.setTrackParams("40-4-11", recommendBook1.id, searchRenderObject.trace, params);
        viewGroup1.setOnClickListener((v, action) -> {
            //点击了书籍
            viewHolderListener.onClickListener(renderObject, action, recommendBook1.id, recommendBook1.bookName);

        });


        BookListData.RecommendBook recommendBook2 = recommendList.get(2);
        ImageLoader.loadCenterCropRounded(bookCover2, recommendBook2.coverUrl, 7);
        bookName2.setText(recommendBook2.bookName);
        viewGroup2.setTrackParams("40-4-11", recommendBook2.id, searchRenderObject.trace, params);
        viewGroup2.setOnClickListener((v, action) -> {
            //点击了书籍
            viewHolderListener.onClickListener(renderObject, action, recommendBook2.id, recommendBook2.bookName);

        });


        BookListData.RecommendBook recommendBook3 = recommendList.get(3);
        ImageLoader.loadCenterCropRounded(bookCover3, recommendBook3.coverUrl, 7);
        bookName3.setText(recommendBook3.bookName);
        viewGroup3.setTrackParams("40-4-11", recommendBook3.id, searchRenderObject.trace, params);
        viewGroup3.setOnClickListener((v, action) -> {
            //点击了书籍
            viewHolderListener.onClickListener(renderObject, action, recommendBook3.id, recommendBook3.bookName);

        });

    }
}
