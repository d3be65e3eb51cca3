/*
 * Binds two books from a bookstore section into one row, left and right, each with a cover, name,
 * optional description and up to two tag labels. renderView reads the list under the render
 * object's mapKey and takes its first two entries. It records both in the inherited idList, fills
 * each side with the same steps and attaches clicks that pass the book and a tracking URL to the
 * listener. The row's background depends on whether it is the section's last row, and viewRecycled
 * clears both covers.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.ClickTracker;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import annotation.LintSuppress;

import model.BookItem;

import java.util.HashMap;
import java.util.List;

public class SingleBaseTwoViewHolder extends BaseViewHolder {
    private View mLeftContainer;

    private ImageView mRoundCornerCoverLeft;
    private ImageView mRoundCornerCoverRight;
    private TextView mLeftBookName;
    private TextView mLeftBookDesc;
    private TextView mLeftTag1;
    private TextView mLeftTag2;

    private View mRightContainer;

    private TextView mRightBookName;
    private TextView mRightBookDesc;
    private TextView mRightTag1;
    private TextView mRightTag2;

    public SingleBaseTwoViewHolder(@NonNull View itemView, Activity parent) {
        super(itemView, parent);
    }

    @Override
    public void instantiateUI(View itemView, Activity parent) {
        super.instantiateUI(itemView, parent);
        mLeftContainer = itemView.findViewById(R.id.rank_left_container);
        mRoundCornerCoverLeft = itemView.findViewById(R.id.rank_left_cover);
        mLeftBookName = itemView.findViewById(R.id.rank_left_book_name);
        mLeftBookDesc = itemView.findViewById(R.id.rank_left_book_desc);
        mLeftTag1 = itemView.findViewById(R.id.type_rank_tag_left1);
        mLeftTag2 = itemView.findViewById(R.id.type_rank_tag_left2);

        mRightContainer = itemView.findViewById(R.id.rank_right_container);
        mRoundCornerCoverRight = itemView.findViewById(R.id.rank_right_cover);
        mRightBookName = itemView.findViewById(R.id.rank_right_book_name);
        mRightBookDesc = itemView.findViewById(R.id.rank_right_book_desc);
        mRightTag1 = itemView.findViewById(R.id.type_rank_tag_right1);
        mRightTag2 = itemView.findViewById(R.id.type_rank_tag_right2);
    }

    @LintSuppress("SetTextI18n")
    @Override
    public void renderView(Object renderObject, final ViewHolderListener listener) {
        super.renderView(renderObject, listener);

        final BookStoreRenderObject portalItem = (BookStoreRenderObject) renderObject;
        List<Object> items = portalItem.map.get(portalItem.mapKey);

        //显示圆角背景
        if (portalItem.isLast) {
            // Both branches set the background, so a reused holder that is no longer the last row
            // switches back to the normal item color.
            itemView.setBackgroundResource(R.drawable.shape_white_16dp_bottom);
        } else {
            itemView.setBackgroundColor(ResourceUtils.getColor(R.color.bookstore_item_bg_normal_color));
        }

        if (items != null) {
            // The list must hold at least two BookItems, since indexes 0 and 1 are cast without a
            // size check.
            final BookItem item = (BookItem) items.get(0);
            final BookItem item2 = (BookItem) items.get(1);
            // idList is rebuilt for this row: it is cleared, then both bookIds are added, each
            // flagged true when source equals 3.
            idList.clear();
            idList.put(item.bookId, 3 == item.source);
            idList.put(item2.bookId, 3 == item2.source);

            mLeftBookName.setText(item.bookName);
            // classifyOrTag is read as a comma-separated list, and only its first two parts are
            // shown; for example, "Fantasy,Romance,Hot" shows Fantasy and Romance and drops Hot.
            if (!TextUtils.isEmpty(item.classifyOrTag)) {
                String classifyOrTag = item.classifyOrTag;
                try {
                    String[] split = classifyOrTag.split(",");
                    // split drops trailing empty parts, so "," gives a zero-length array and both
                    // tags are hidden, while ",Romance" gives an empty first part that is still
                    // shown as a visible empty tag.
                    if (split.length > 0) {
                        // Every branch sets visibility explicitly because a reused holder keeps
                        // the previous row's label state.
                        mLeftTag1.setVisibility(View.VISIBLE);
                        mLeftTag1.setText(split[0]);
                    } else {
                        mLeftTag1.setVisibility(View.GONE);
                    }

                    if (split.length > 1) {
                        mLeftTag2.setVisibility(View.VISIBLE);
                        mLeftTag2.setText(split[1]);
                    } else {
                        mLeftTag2.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
            } else {
                // With no classifyOrTag, both labels are hidden.
                mLeftTag1.setVisibility(View.GONE);
                mLeftTag2.setVisibility(View.GONE);
            }
            // The description is collapsed when introOrRec is null or empty, so old text from a
            // reused holder never shows.
            if (!TextUtils.isEmpty(item.introOrRec)) {
                mLeftBookDesc.setVisibility(View.VISIBLE);
                mLeftBookDesc.setText(item.introOrRec);
            } else {
                mLeftBookDesc.setVisibility(View.GONE);
            }

            // plv carries pageLevel as a string, and both click lambdas below capture this one
            // map.
            final HashMap<String, String> tracker = new HashMap<>();
            tracker.put("plv", String.valueOf(pageLevel));

            ImageLoader.loadCenterCropRounded(mRoundCornerCoverLeft, item.coverUrl, 5);
            // The tracking URL is built when the click happens, from the book trace, the event
            // code string and the left book's bookId.
            mLeftContainer.setOnClickListener(v -> listener.onClickListener(item, ClickTracker.getInstance().buildEventUrl(portalItem.getBookTrace(), "33-8-1", "" + item.bookId, tracker)));

            // The right book repeats the left book's steps against the right-side views.
            mRightBookName.setText(item2.bookName);
            if (!TextUtils.isEmpty(item2.classifyOrTag)) {
                String classifyOrTag = item2.classifyOrTag;
                try {
                    String[] split = classifyOrTag.split(",");
                    if (split.length > 0) {
                        mRightTag1.setVisibility(View.VISIBLE);
                        mRightTag1.setText(split[0]);
                    } else {
                        mRightTag1.setVisibility(View.GONE);
                    }

                    if (split.length > 1) {
                        mRightTag2.setVisibility(View.VISIBLE);
                        mRightTag2.setText(split[1]);
                    } else {
                        mRightTag2.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
            } else {
                mRightTag1.setVisibility(View.GONE);
                mRightTag2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item2.introOrRec)) {
                mRightBookDesc.setVisibility(View.VISIBLE);
                mRightBookDesc.setText(item2.introOrRec);
            } else {
                mRightBookDesc.setVisibility(View.GONE);
            }
            ImageLoader.loadCenterCropRounded(mRoundCornerCoverRight, item2.coverUrl, 5);
            // This click reports the right book's bookId with the same trace, event code and
            // tracker map.
            mRightContainer.setOnClickListener(v -> listener.onClickListener(item2, ClickTracker.getInstance().buildEventUrl(portalItem.getBookTrace(), "33-8-1", "" + item2.bookId, tracker)));
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        // Only the two cover images are cleared, since the tags and texts are TextViews that the
        // next bind overwrites. If a call throws, the message is logged under recycled_tag.
        try {
            mRoundCornerCoverLeft.setImageBitmap(null);
            mRoundCornerCoverRight.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());

        }
    }
}
