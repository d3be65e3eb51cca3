/*
 * Binds a ranking-list card: a rounded background image, a title and subtitle, and the covers, tag
 * icons and names of the list's first three books side by side. renderView takes the first entry
 * stored under the render object's mapKey as a BookList and fills the header from it. For each of
 * the three books, it records the book in the inherited idList and attaches a click that passes
 * that book and a tracking URL to the listener. The header's more link and arrow are hidden on
 * every bind, and viewRecycled releases all seven images.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.ClickTracker;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import model.BookItem;
import app.model2.BookList;

import java.util.HashMap;
import java.util.List;

/**
 * description:带背景的榜单展示卡片
 */
public class RankWithBackgroundViewHolder extends BaseViewHolder {
    //视图
    private ImageView mBackground;
    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mMoreTextView;
    private ImageView mArrow;

    //第一本书
    private View mLeftContainer;
    private ImageView mLeftCoverView;
    private ImageView mTagOne;
    private TextView mLeftAuthor;

    //第二本书
    private View mCenterContainer;
    private ImageView mCenterCoverView;
    private ImageView mTagTwo;
    private TextView mCenterAuthor;


    //第三本书
    private View mRightContainer;
    private ImageView mRightCoverView;
    private ImageView mTagThree;
    private TextView mRightAuthor;


    public RankWithBackgroundViewHolder(@NonNull View itemView, Activity parent) {
        super(itemView, parent);
    }

    @Override
    public void instantiateUI(View itemView, Activity parent) {
        super.instantiateUI(itemView, parent);
        //视图
        mBackground = itemView.findViewById(R.id.rank_with_bg_background);
        mTitle = itemView.findViewById(R.id.rank_with_bg_title);
        mSubTitle = itemView.findViewById(R.id.rank_with_bg_subtitle);
        mMoreTextView = itemView.findViewById(R.id.rank_with_bg_more);
        mArrow = itemView.findViewById(R.id.iv_arrow);

        //第一本书
        mLeftContainer = itemView.findViewById(R.id.rank_with_bg_left_container);
        mLeftCoverView = itemView.findViewById(R.id.rank_with_bg_left_cover);
        mLeftAuthor = itemView.findViewById(R.id.rank_with_bg_left_author);
        mTagOne = itemView.findViewById(R.id.iv_tag_1);

        //第二本书
        mCenterContainer = itemView.findViewById(R.id.rank_with_bg_center_container);
        mCenterCoverView = itemView.findViewById(R.id.rank_with_bg_center_cover);
        mCenterAuthor = itemView.findViewById(R.id.rank_with_bg_center_author);
        mTagTwo = itemView.findViewById(R.id.iv_tag_2);


        //第三本书
        mRightContainer = itemView.findViewById(R.id.rank_with_bg_right_container);
        mRightCoverView = itemView.findViewById(R.id.rank_with_bg_right_cover);
        mRightAuthor = itemView.findViewById(R.id.rank_with_bg_right_author);
        mTagThree = itemView.findViewById(R.id.iv_tag_3);
    }

    @Override
    public void renderView(Object renderObject, final ViewHolderListener listener) {
        super.renderView(renderObject, listener);

        final BookStoreRenderObject portalItem = (BookStoreRenderObject) renderObject;
        // The first entry under mapKey must be a BookList whose books list holds at least three
        // entries, since indexes 0, 1 and 2 are read below.
        List<Object> items = portalItem.map.get(portalItem.mapKey);
        if (items != null) {
            final BookList rankBookList = (BookList) items.get(0);

            ImageLoader.loadCenterCropRounded(mBackground, rankBookList.imageUrl, 5);
            mTitle.setText(rankBookList.displayName);
            // Visibility is reset to GONE on each bind so a reused holder does not keep an earlier
            // card's state. The view stays hidden only when displayName equals "", so a null name
            // still shows the view, with empty text.
            mTitle.setVisibility(View.GONE);
            if (!"".equals(rankBookList.displayName)) {
                mTitle.setVisibility(View.VISIBLE);
            }
            mSubTitle.setText(rankBookList.subTitle);
            // The subtitle follows the same rule as the title: hidden only when it equals "".
            mSubTitle.setVisibility(View.GONE);
            if (!"".equals(rankBookList.subTitle)) {
                mSubTitle.setVisibility(View.VISIBLE);
            }

            // The more link and arrow are hidden for every card. The listener set below still
            // reports the whole BookList under the section trace and the render object's id, not a
            // book id.
            mMoreTextView.setVisibility(View.GONE);
            mArrow.setVisibility(View.GONE);

            // One tracker map, with plv taken from pageLevel, is captured by all four click
            // lambdas.
            final HashMap<String, String> tracker = new HashMap<>();
            tracker.put("plv", String.valueOf(pageLevel));

            mMoreTextView.setOnClickListener(v -> {
                listener.onClickListener(rankBookList, ClickTracker.getInstance().buildEventUrl(portalItem.getSectionTrace(), "33-6-2", "" + portalItem.id, tracker));
            });


            //第一本书
            final BookItem book = rankBookList.books.get(0).toBrief();
            // idList is cleared only before the first book, so after binding it holds only this
            // card's three books, each mapped to whether its source equals 3.
            idList.clear();
            idList.put(book.bookId, 3 == book.source);

            // As with every book slot, the tracking URL is built when the click happens, from the
            // book trace, the event code string and that book's bookId.
            mLeftContainer.setOnClickListener(v -> listener.onClickListener(book, ClickTracker.getInstance().buildEventUrl(portalItem.getBookTrace(), "33-8-1", "" + book.bookId, tracker)));

            //设置tag
            setTagViewRes(mTagOne, book.tagType, book.tagValue);

            // The cover is loaded center-cropped into the left slot, and mLeftAuthor is given the
            // book's name.
            ImageLoader.loadCenterCropRounded(mLeftCoverView, book.coverUrl, 5);
            mLeftAuthor.setText(book.bookName);


            //第二本书
            final BookItem book2 = rankBookList.books.get(1).toBrief();
            // The second and third books go into idList under bookId, as their click events do.
            idList.put(book2.bookId, 3 == book2.source);

            // The center slot repeats the first book's steps with the second book's values.
            mCenterContainer.setOnClickListener(v -> listener.onClickListener(book2, ClickTracker.getInstance().buildEventUrl(portalItem.getBookTrace(), "33-8-1", "" + book2.bookId, tracker)));

            //设置tag
            setTagViewRes(mTagTwo, book2.tagType, book2.tagValue);

            ImageLoader.loadCenterCropRounded(mCenterCoverView, book2.coverUrl, 5);
            mCenterAuthor.setText(book2.bookName);


            //第三本书
            final BookItem book3 = rankBookList.books.get(2).toBrief();
            idList.put(book3.bookId, 3 == book3.source);

            // The right slot repeats the same steps with the third book.
            mRightContainer.setOnClickListener(v -> listener.onClickListener(book3, ClickTracker.getInstance().buildEventUrl(portalItem.getBookTrace(), "33-8-1", "" + book3.bookId, tracker)));

            //设置tag
            setTagViewRes(mTagThree, book3.tagType, book3.tagValue);

            ImageLoader.loadCenterCropRounded(mRightCoverView, book3.coverUrl, 5);
            mRightAuthor.setText(book3.bookName);
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        // Releasing the background, the three covers and the three tag images stops a recycled
        // holder from flashing the old card; the first exception is logged under recycled_tag and
        // skips the remaining calls.
        try {
            mBackground.setImageBitmap(null);
            mLeftCoverView.setImageBitmap(null);
            mCenterCoverView.setImageBitmap(null);
            mRightCoverView.setImageBitmap(null);
            mTagOne.setImageBitmap(null);
            mTagTwo.setImageBitmap(null);
            mTagThree.setImageBitmap(null);

        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
