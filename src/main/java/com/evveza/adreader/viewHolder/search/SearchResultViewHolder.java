/*
 * Binds one book row of the search results. It picks a rounded or plain background from the row's
 * place in the list, then fills the cover, title, author, word count, intro and first tag, and
 * logs exposure events through YYRelativeLayout and BiStoreEngine. It then switches the intro and
 * the bottom bar between two layout arrangements, depending on whether the book has an original
 * title. Only the row at layout position 0 with showAddShelf equal to 1 shows the add-to-shelf and
 * read buttons; their click handlers write to BookShelfAdManager or open the read URL. A click on
 * the whole row goes to the ViewHolderListener.
 */
package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.shelf.BookShelfAdManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.util.GradientDrawableBuilder;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.Map;

import app.model3.BookListData;
import ui.ThemeUtil;

public class SearchResultViewHolder extends BaseViewHolder {
    /**
     * View references are looked up once in instantiateUI and reused by every renderView call on
     * this holder.
     */
    private TextView bookOrAuthor, bookName, bookDes, authName, readerNum, bookTag, bookOriName, bottomBtnAddShelf, bottomBtnRead;
    private LinearLayout bottomBtnRoot, bottomContainer;
    private ImageView coverView;

    public SearchResultViewHolder(@NonNull View view, Activity activity) {
        super(view, activity);

    }

    /**
     * Every lookup goes through rootView after the base call, and renderView later casts that same
     * rootView to YYRelativeLayout.
     */
    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        bookOrAuthor = rootView.findViewById(R.id.tv_book_author_name);
        coverView = rootView.findViewById(R.id.vh_search_result_cover);
        bookName = rootView.findViewById(R.id.vh_search_result_title);
        bookDes = rootView.findViewById(R.id.vh_search_result_des);
        authName = rootView.findViewById(R.id.vh_search_result_auth_name);
        readerNum = rootView.findViewById(R.id.vh_search_result_num);
        bookTag = rootView.findViewById(R.id.vh_search_result_tag);
        bookOriName = rootView.findViewById(R.id.vh_search__book_ori_name);
        bottomContainer = rootView.findViewById(R.id.vh_search_bottom_container);
        bottomBtnRoot = rootView.findViewById(R.id.vh_search_bottom_btn_root);
        bottomBtnAddShelf = rootView.findViewById(R.id.vh_search_bottom_btn_addBookShelf);
        bottomBtnRead = rootView.findViewById(R.id.vh_search_bottom_btn_gotoRead);
    }

    /**
     * Casts viewRenderObject to SearchRenderObject after the base call, so any other render type
     * throws ClassCastException here.
     */
    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        SearchRenderObject renderObject = (SearchRenderObject) viewRenderObject;
        // isBottom is tested first, so a row flagged both top and bottom gets the bottom-rounded
        // shape. A row with neither flag gets a plain white color, which also replaces any shape
        // left from an earlier bind of this view.
        if (renderObject.isBottom){
            itemView.setBackgroundResource(R.drawable.shape_search_white_16dp_bottom);
        }else if (renderObject.isTop){
            itemView.setBackgroundResource(R.drawable.shape_search_white_16dp_top);
        }else {
            itemView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        }
        BookListData.ListBook listBean = renderObject.listBean;
        //上报展示
        Map<String, String> map = new HashMap<>();
        // Exposure parameters: pos is the result index as text and source is the numeric source.
        // The cfgId and id pair is added only when source is 1.
        map.put("sortValue", renderObject.sortValue);
        map.put("pos", renderObject.resultIndex + "");
        map.put("type", "book");
        map.put("source", String.valueOf(renderObject.source));
        if (renderObject.source == 1) {
            map.put("cfgId", renderObject.preCfgId);
            map.put("id", renderObject.preId);
        }
        ((YYRelativeLayout)rootView).bindAndShow("40-4-11",listBean.id,renderObject.trace,map);
        ImageLoader.loadCenterCropRounded(coverView, listBean.coverUrl, 7);
        // The title passes through theme color replacement and LanguageUtil before Html.fromHtml,
        // so markup in the name shows as styled text.
        bookName.setText(Html.fromHtml(LanguageUtil.getRealStr(ThemeUtil.replaceThemeColor(listBean.bookName))));
        authName.setText(Html.fromHtml(LanguageUtil.getRealStr(listBean.authorName)));
        readerNum.setText(listBean.wordsDesc);
        // An empty recommend falls back to the intro, and either one has its whitespace removed
        // before it is rendered as HTML.
        if (listBean.recommend.equals("")) {
            bookDes.setText(Html.fromHtml(LanguageUtil.getRealStr(AppInfoUtil.removeWhitespace(listBean.intro))));
        } else {
            bookDes.setText(Html.fromHtml(LanguageUtil.getRealStr(AppInfoUtil.removeWhitespace(listBean.recommend))));
        }
        // Only the first comma-separated tag is shown. For "a,b" the tag is "a", while "" or ",b"
        // gives an empty first element and hides the tag view.
        String[] tags = listBean.tag.split(",");
        String tag = tags[0];
        if (TextUtils.isEmpty(tag)) {
            bookTag.setVisibility(View.GONE);
        } else {
            bookTag.setVisibility(View.VISIBLE);
            bookTag.setText(Html.fromHtml(LanguageUtil.getRealStr(tag)));
        }
        // Second exposure event, keyed by book: ori is "2" when an original title exists and "1"
        // otherwise.
        Map<String, String> biMap = new HashMap<>();
        biMap.put("tipsStyle", String.valueOf(listBean.tipsStyle));
        biMap.put("bookId", String.valueOf(listBean.id));
        biMap.put("source",String.valueOf(listBean.source));
        biMap.put("ori", TextUtils.isEmpty(listBean.getOriginBookName()) ? "1" : "2");
        BiStoreEngine.getInstance().addBiData("15-4-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, renderObject.trace, biMap));
        // One builder with a 10dp corner radius serves both badge colors. tipsStyle 1 and 2 each
        // pick their own label and color, and any other value hides the badge.
        GradientDrawableBuilder builder = GradientDrawableBuilder.newBuilder().cornerRadius(Util.Size.dp2px(10.0F));
        if (listBean.tipsStyle == 1) {
            bookOrAuthor.setVisibility(View.VISIBLE);
            bookOrAuthor.setText("作者");
            bookOrAuthor.setBackground(builder.solidColor(ContextCompat.getColor(bookOrAuthor.getContext(), R.color.color_EF826D)).build());
        } else if (listBean.tipsStyle == 2) {
            bookOrAuthor.setVisibility(View.VISIBLE);
            bookOrAuthor.setText("角色");
            bookOrAuthor.setBackground(builder.solidColor(ContextCompat.getColor(bookOrAuthor.getContext(), R.color.color_B7875D)).build());
        } else {
            bookOrAuthor.setVisibility(View.GONE);
        }
        // These params are changed in place on views that persist between binds, so each branch
        // below removes the rule the other branch adds. Without that, a row that had earlier shown
        // the other case would keep both ALIGN_PARENT_TOP and BELOW on the intro, or both
        // ALIGN_BOTTOM and BELOW on the bar.
        RelativeLayout.LayoutParams layoutParamsBookDes = (RelativeLayout.LayoutParams) bookDes.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsBottomContainer = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
        // With an original title, the intro sits below it with a 6dp gap, and the bottom bar
        // follows the intro with 6dp above and 13dp below.
        if (!TextUtils.isEmpty(listBean.getOriginBookName())) {
            bookOriName.setText("原名：" + listBean.getOriginBookName());
            bookOriName.setVisibility(View.VISIBLE);
            layoutParamsBookDes.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParamsBookDes.addRule(RelativeLayout.BELOW, R.id.vh_search__book_ori_name);
            layoutParamsBookDes.topMargin = Util.Size.dp2px(6.0F);

            layoutParamsBottomContainer.removeRule(RelativeLayout.ALIGN_BOTTOM);
            layoutParamsBottomContainer.addRule(RelativeLayout.BELOW, R.id.vh_search_result_des);
            layoutParamsBottomContainer.topMargin = Util.Size.dp2px(6.0F);
            layoutParamsBottomContainer.bottomMargin = Util.Size.dp2px(13.0F);
        } else {
            // Without an original title, the intro is pinned 40dp from the parent top and the
            // bottom bar aligns to the cover's bottom edge with no margins.
            bookOriName.setVisibility(View.GONE);
            layoutParamsBookDes.removeRule(RelativeLayout.BELOW);
            layoutParamsBookDes.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParamsBookDes.topMargin = Util.Size.dp2px(40.0F);

            layoutParamsBottomContainer.removeRule(RelativeLayout.BELOW);
            layoutParamsBottomContainer.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.vh_search_result_cover);
            layoutParamsBottomContainer.topMargin = 0;
            layoutParamsBottomContainer.bottomMargin = 0;
        }

        // The buttons appear only for the row at layout position 0, and only when showAddShelf is
        // 1; every other row hides them.
        if (listBean.showAddShelf == 1 && getLayoutPosition() == 0) {
            //显示底部加入书架和开始阅读
            bottomBtnRoot.setVisibility(View.VISIBLE);
            Map<String, String> bkmp = new HashMap<>();
            int color;
            String text;
            // Shelf membership chooses the grey label with type 2 or the dark label with type 1
            // for the button's exposure event.
            if (BookShelfAdManager.getInstance().containsBookId(listBean.id)) {
                //已在书架
                color = ContextCompat.getColor(bottomBtnAddShelf.getContext(), R.color.color_B3B3B3);
                bkmp.put("type", "2");
                text = "已加入书架";
            } else {
                color = ContextCompat.getColor(bottomBtnAddShelf.getContext(), R.color.color_222222);
                bottomBtnAddShelf.setTextColor(color);
                //加入书架
                bkmp.put("type", "1");
                text = "加入书架";
            }
            BiStoreEngine.getInstance()
                    .addBiData("40-4-12", "show", BiStoreEngine.getInstance().
                            buildQueryMap(listBean.id, renderObject.trace, bkmp));
            BiStoreEngine.getInstance().addBiData("40-4-13", "show", new HashMap<>());
            bottomBtnAddShelf.setText(text);
            bottomBtnAddShelf.setTextColor(color);
            // The handler decides from the current label instead of asking BookShelfAdManager
            // again. After one add the label no longer matches, so further clicks only log type 2.
            // Either character form of the add label counts as not yet added.
            bottomBtnAddShelf.setOnClickListener(v -> {
                Map<String, String> bkmap = new HashMap<>();
                if (!"加入书架".equals(bottomBtnAddShelf.getText().toString()) && !"加入書架".equals(bottomBtnAddShelf.getText().toString()))
                    bkmap.put("type", "2");
                else {
                    // The saved name prefers the original title. A title starting with '<' has its
                    // markup stripped through Html.fromHtml, and if both titles are empty the name
                    // stays empty.
                    String name = "";
                    if (!TextUtils.isEmpty(listBean.getOriginBookName())) {
                        name = listBean.getOriginBookName();
                    } else if (!TextUtils.isEmpty(listBean.bookName)) {
                        name = listBean.bookName;
                        if (name.startsWith("<")) {
                            name = Html.fromHtml(listBean.bookName).toString();
                        }
                    }
                    BookInfo book = new BookInfo();
                    book.setSiteBookID(listBean.id);
                    book.setName(name);
                    book.setImageUrl(listBean.coverUrl);
                    book.setFinished(listBean.fullFlag == 1);
                    book.setAuthor(listBean.authorName);
                    book.setTips(listBean.tipsStyle + "");
                    BookShelfAdManager.getInstance().saveBookWithFullFlagAndUpload(book, listBean.id + 1, true, false, true);
                    // The label and color switch to the added state right away, so the row matches
                    // the shelf without being bound again.
                    ToastUtil.show(bottomBtnAddShelf.getContext(), "已加入书架", Toast.LENGTH_SHORT);
                    bottomBtnAddShelf.setText("已加入书架");
                    bottomBtnAddShelf.setTextColor(ContextCompat.getColor(bottomBtnAddShelf.getContext(), R.color.color_B3B3B3));
                    //加入书架
                    bkmap.put("type", "1");
                }
                BiStoreEngine.getInstance().addBiData("40-4-12", "click"
                        , BiStoreEngine.getInstance().buildQueryMap(listBean.id, renderObject.trace, bkmap));
            });
        } else {
            bottomBtnRoot.setVisibility(View.GONE);
        }
        // The read listener is set on every bind, even when the button bar is hidden. It logs a
        // click, extends the trace with the book id, and opens readUrl. The button's context must
        // be an Activity, or the cast throws.
        bottomBtnRead.setOnClickListener(v -> {
            BiStoreEngine.getInstance().addBiData("40-4-13", "click", new HashMap<>());
            String readTrace = BiStoreEngine.getInstance().joinIdentifier(renderObject.trace, "44-2-4", listBean.id + "");
            AppInfoUtil.openUrl((Activity) bottomBtnRead.getContext(), listBean.readUrl, "", readTrace);
        });

        ((YYRelativeLayout) rootView).setOnClickListener((view, trace) -> listener.onClickListener(object, trace, listBean.id, Html.fromHtml(LanguageUtil.getRealStr(listBean.bookName)).toString()));

    }
}
