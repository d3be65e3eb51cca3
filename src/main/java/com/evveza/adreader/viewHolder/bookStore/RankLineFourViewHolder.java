/*
 * Renders one row of four ranked books: left, mid-left, mid-right and right. instantiateUI caches
 * each slot's container, cover, tag badge, name and info views. renderView then reads the first
 * four entries of the section list under mapKey and records their ids in idList. It fills each
 * slot and picks the info line by fnType. Taps on a container or its info text go to the listener
 * with a tracking URL. viewRecycled clears the cover and tag images of all four slots when the row
 * is recycled.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import model.BookItemBean;

import java.util.HashMap;
import java.util.List;

//排行榜四列
public class RankLineFourViewHolder extends BaseViewHolder {
    /**
     * Each slot has five views: container, cover, name, info and top tag. The same five fields
     * repeat for the left, mid-left (Midl), mid-right (Midr) and right slots.
     */
    private View    mLeftContainer;
    private ImageView mLeftCoverView;
    private TextView mLeftBookName;
    private TextView mLeftBookInfo;
    private ImageView mLeftTagTop;

    private View    mMidlContainer;
    private ImageView mMidlCoverView;
    private TextView mMidlBookName;
    private TextView mMidlBookInfo;
    private ImageView mMidlTagTop;

    private View    mMidrContainer;
    private ImageView mMidrCoverView;
    private TextView mMidrBookName;
    private TextView mMidrBookInfo;
    private ImageView mMidrTagTop;

    private View    mRightContainer;
    private ImageView mRightCoverView;
    private TextView mRightBookName;
    private TextView mRightBookInfo;
    private ImageView mRightTagTop;

    public RankLineFourViewHolder(@NonNull View itemView, Activity context) {
        super(itemView, context);
    }


    @Override
    public void instantiateUI(View view, Activity context) {
        super.instantiateUI(view, context);
        // The view ids follow the same left/midl/midr/right pattern as the fields, so each slot's
        // five views come from its own id set.
        mLeftContainer = view.findViewById(R.id.book_left_container);
        mLeftCoverView = view.findViewById(R.id.book_left_cover);
        mLeftTagTop = view.findViewById(R.id.book_left_tag);
        mLeftBookName = view.findViewById(R.id.book_left_name);
        mLeftBookInfo = view.findViewById(R.id.book_left_des);

        mMidlContainer = view.findViewById(R.id.book_midl_container);
        mMidlCoverView = view.findViewById(R.id.book_midl_cover);
        mMidlTagTop = view.findViewById(R.id.book_midl_tag);
        mMidlBookName = view.findViewById(R.id.book_midl_name);
        mMidlBookInfo = view.findViewById(R.id.book_midl_des);

        mMidrContainer = view.findViewById(R.id.book_midr_container);
        mMidrCoverView = view.findViewById(R.id.book_midr_cover);
        mMidrTagTop = view.findViewById(R.id.book_midr_tag);
        mMidrBookName = view.findViewById(R.id.book_midr_name);
        mMidrBookInfo = view.findViewById(R.id.book_midr_des);

        mRightContainer = view.findViewById(R.id.book_right_container);
        mRightCoverView = view.findViewById(R.id.book_right_cover);
        mRightTagTop = view.findViewById(R.id.book_right_tag);
        mRightBookName = view.findViewById(R.id.book_right_name);
        mRightBookInfo = view.findViewById(R.id.book_right_des);

    }

    /**
     * 取逗号分隔的前两个标签，两者总长度超过4时只取第一个
     */
    private String getTagInfo(String tag) {
        // Expects a non-null tag. Examples: "A,BC,D" gives "A·BC" (total length 3), while "ABC,DE"
        // gives "ABC" (total length 5). A string with no comma, including the empty string, comes
        // back unchanged. "A," also splits to one element because trailing empty strings are
        // dropped, giving "A".
        final String[] array = tag.split(",");
        if (array.length == 1)
            return array[0];
        final String tag1 = array[0];
        final String tag2 = array[1];
        // Lengths are counted in chars, so two two-character tags (total 4) are still joined, but
        // one more character falls back to the first tag. A leading comma, as in ",B", gives an
        // empty first tag and the result "·B".
        if (tag1.length() + tag2.length() > 4) {
            return tag1;
        }
        return tag1 + "·" + tag2;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void renderView(Object viewRenderObject, ViewHolderListener listener) {
        super.renderView(viewRenderObject, listener);
        BookStoreRenderObject bookRenderObject = (BookStoreRenderObject) viewRenderObject;
        // Only the last row of a section gets the background drawable whose resource name marks a
        // bottom-rounded shape. Every other row gets the plain item color, which also replaces a
        // drawable left by an earlier bind of this reused holder.
        if (bookRenderObject.isLast) {
            itemView.setBackgroundResource(R.drawable.shape_white_16dp_bottom);
        } else {
            itemView.setBackgroundColor(ResourceUtils.getColor(R.color.bookstore_item_bg_normal_color));
        }
        changeViewHolderBackground();
        List<Object> caseList = bookRenderObject.map.get(bookRenderObject.mapKey);
        // With no list, only the background is updated and the slots keep whatever they showed
        // before.
        if (caseList == null) {
            return;
        }
        // The list must hold at least four entries, each a BookItemBean; fewer entries or another
        // type throws here. Entries past the fourth are ignored.
        final BookItemBean leftItemBean = (BookItemBean)caseList.get(0);
        final BookItemBean midlItemBean = (BookItemBean)caseList.get(1);
        final BookItemBean midrItemBean = (BookItemBean)caseList.get(2);
        final BookItemBean rightItemBean = (BookItemBean)caseList.get(3);
        //记录书籍 id 及其 source 是否为 3
        idList.clear();
        idList.put(leftItemBean.bookId, 3 == leftItemBean.source);
        idList.put(midlItemBean.bookId, 3 == midlItemBean.source);
        idList.put(midrItemBean.bookId, 3 == midrItemBean.source);
        idList.put(rightItemBean.bookId, 3 == rightItemBean.source);

        final int fnType = bookRenderObject.fnType;
        //0 不展示, 1 展示 readerOrScore, 2 展示分类标签, 其余不展示
        if (fnType == 0){
            // Visibility is set in every branch because the holder is reused: a row first bound
            // with fnType 1 and then with 0 must hide text it showed before.
            mLeftBookInfo.setVisibility(View.GONE);
            mMidlBookInfo.setVisibility(View.GONE);
            mMidrBookInfo.setVisibility(View.GONE);
            mRightBookInfo.setVisibility(View.GONE);
        } else if (fnType == 1){
            mLeftBookInfo.setVisibility(View.VISIBLE);
            mMidlBookInfo.setVisibility(View.VISIBLE);
            mMidrBookInfo.setVisibility(View.VISIBLE);
            mRightBookInfo.setVisibility(View.VISIBLE);
            // Score text is drawn in the accent color; the tag branch below switches to gray, so
            // the color is set again on each bind.
            mLeftBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.color_E36035));
            mMidlBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.color_E36035));
            mMidrBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.color_E36035));
            mRightBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.color_E36035));

            mLeftBookInfo.setText(leftItemBean.readerOrScore);
            mMidlBookInfo.setText(midlItemBean.readerOrScore);
            mMidrBookInfo.setText(midrItemBean.readerOrScore);
            mRightBookInfo.setText(rightItemBean.readerOrScore);
        } else if (fnType == 2){//灰色Text
            mLeftBookInfo.setVisibility(View.VISIBLE);
            mMidlBookInfo.setVisibility(View.VISIBLE);
            mMidrBookInfo.setVisibility(View.VISIBLE);
            mRightBookInfo.setVisibility(View.VISIBLE);

            mLeftBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.black999));
            mMidlBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.black999));
            mMidrBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.black999));
            mRightBookInfo.setTextColor(EvveZaApplication.getContext().getResources().getColor(R.color.black999));

            // Each book's classifyOrTag goes through getTagInfo, so this branch needs a non-null
            // value for all four books.
            mLeftBookInfo.setText(getTagInfo(leftItemBean.classifyOrTag));
            mMidlBookInfo.setText(getTagInfo(midlItemBean.classifyOrTag));
            mMidrBookInfo.setText(getTagInfo(midrItemBean.classifyOrTag));
            mRightBookInfo.setText(getTagInfo(rightItemBean.classifyOrTag));
        } else {
            // Any fnType other than 1 or 2 hides the info line, the same as 0.
            mLeftBookInfo.setVisibility(View.GONE);
            mMidlBookInfo.setVisibility(View.GONE);
            mMidrBookInfo.setVisibility(View.GONE);
            mRightBookInfo.setVisibility(View.GONE);
        }

        //左侧
        mLeftBookName.setText(leftItemBean.bookName);
        // The base class's setTagViewRes picks the top badge from the book's tagType and tagUrl.
        setTagViewRes(mLeftTagTop, leftItemBean.tagType, leftItemBean.tagUrl);
        ImageLoader.loadFitCenterRounded(mLeftCoverView, leftItemBean.bookCover, 10);
        // One extras map, holding plv set to the page level at render time, is shared by all eight
        // click handlers below.
        HashMap extras = new HashMap<>();
        extras.put("plv", String.valueOf(pageLevel));
        // The info text and the container open the same book with the same URL. The handlers use
        // the listener passed to this call, so that listener must be non-null when a tap happens.
        mLeftBookInfo.setOnClickListener(v ->
                listener.onClickListener(leftItemBean, BiStoreEngine.getInstance().buildEventUrl(
                        bookRenderObject.getBookTrace(), "33-8-1", leftItemBean.bookId + "", extras)));
        mLeftContainer.setOnClickListener(v ->
                listener.onClickListener(leftItemBean, BiStoreEngine.getInstance().buildEventUrl(
                        bookRenderObject.getBookTrace(), "33-8-1", leftItemBean.bookId + "", extras)));

        //中左侧
        mMidlBookName.setText(midlItemBean.bookName);
        setTagViewRes(mMidlTagTop, midlItemBean.tagType, midlItemBean.tagUrl);
        ImageLoader.loadFitCenterRounded(mMidlCoverView, midlItemBean.bookCover, 10);
        // The mid-left slot repeats the left slot's wiring for its own book.
        mMidlBookInfo.setOnClickListener(v ->
                listener.onClickListener(midlItemBean, BiStoreEngine.getInstance().buildEventUrl(
                        bookRenderObject.getBookTrace(), "33-8-1", midlItemBean.bookId + "", extras)));
        mMidlContainer.setOnClickListener(v ->
                listener.onClickListener(midlItemBean, BiStoreEngine.getInstance().buildEventUrl(
                        bookRenderObject.getBookTrace(), "33-8-1", midlItemBean.bookId + "", extras)));

        //中右侧
        mMidrBookName.setText(midrItemBean.bookName);
        setTagViewRes(mMidrTagTop, midrItemBean.tagType, midrItemBean.tagUrl);
        ImageLoader.loadFitCenterRounded(mMidrCoverView, midrItemBean.bookCover, 10);
        mMidrBookInfo.setOnClickListener(v ->
                listener.onClickListener(midrItemBean, BiStoreEngine.getInstance().buildEventUrl(
                        bookRenderObject.getBookTrace(), "33-8-1", midrItemBean.bookId + "", extras)));
        // Same container handler pattern for the mid-right book, built at tap time from its
        // bookId.
        mMidrContainer.setOnClickListener(v ->
                listener.onClickListener(midrItemBean, BiStoreEngine.getInstance().buildEventUrl(
                        bookRenderObject.getBookTrace(), "33-8-1", midrItemBean.bookId + "", extras)));

        //右侧
        mRightBookName.setText(rightItemBean.bookName);
        setTagViewRes(mRightTagTop, rightItemBean.tagType, rightItemBean.tagUrl);
        ImageLoader.loadFitCenterRounded(mRightCoverView, rightItemBean.bookCover, 10);
        mRightBookInfo.setOnClickListener(v ->
                listener.onClickListener(rightItemBean, BiStoreEngine.getInstance().buildEventUrl(
                        bookRenderObject.getBookTrace(), "33-8-1", rightItemBean.bookId + "", extras)));
        // The right container completes the four slots; each tap builds a fresh event URL at click
        // time, not at render time.
        mRightContainer.setOnClickListener(v ->
                listener.onClickListener(rightItemBean, BiStoreEngine.getInstance().buildEventUrl(
                        bookRenderObject.getBookTrace(), "33-8-1", rightItemBean.bookId + "", extras)));
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        // A failure while clearing any image is only logged under "recycled_tag" and does not
        // propagate.
        try {
            // Passing null removes the image from the view, so a reused row shows no old cover or
            // badge before the next render loads new ones.
            mLeftTagTop.setImageBitmap(null);
            mLeftCoverView.setImageBitmap(null);

            mMidlTagTop.setImageBitmap(null);
            mMidlCoverView.setImageBitmap(null);

            mMidrTagTop.setImageBitmap(null);
            mMidrCoverView.setImageBitmap(null);

            mRightTagTop.setImageBitmap(null);
            mRightCoverView.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
