/*
 * Renders one ranked book row and opens that book's detail page on tap. instantiateUI caches the
 * child views and the activity, and renderView fills them from a BookVaultRankListBean, choosing a
 * medal badge or a plain number from the zero-based sort and an optional tag label from iconId.
 * setTrace supplies the tracking trace, which the click handler reads when the tap happens, so the
 * value current at tap time is used. Other object types are ignored, and any exception while
 * binding is printed and skips the rest of the binding.
 */
package com.evveza.adreader.ui.main.rankList.viewHolder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import lint.LintSuppress;

public class RankBookViewHolder extends BaseViewHolder {
    private RelativeLayout backgroundLayout;
    private ImageView coverView;
    private TextView nameView;
    private TextView typeView;
    private TextView sortView;
    private TextView sortNormalView;
    private ImageView sortBgView;
    private TextView hotView;
    private TextView newIntoListView;
    private TextView raiseFastView;
    /**
     * Epoch time in milliseconds after which the next tap is accepted; 0 lets the first tap
     * through, and each handled tap pushes it two seconds ahead.
     */
    private long lastClickTime = 0;

    private Activity activity;
    private String trace;

    public RankBookViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        this.activity = activity;
        backgroundLayout = itemView.findViewById(R.id.rl_bg);
        coverView = itemView.findViewById(R.id.iv_cover);
        nameView = itemView.findViewById(R.id.tv_book_name);
        typeView = itemView.findViewById(R.id.tv_book_type);
        sortView = itemView.findViewById(R.id.tv_sort);
        sortNormalView = itemView.findViewById(R.id.tv_sort_normal);
        sortBgView = itemView.findViewById(R.id.iv_sort_bg);
        hotView = itemView.findViewById(R.id.tv_hot);
        newIntoListView = itemView.findViewById(R.id.tv_new_into_list);
        raiseFastView = itemView.findViewById(R.id.tv_raise_fast);
    }

    @LintSuppress("SetTextI18n")
    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);

        try {
            if (object instanceof BookVaultRankListBean) {
                final BookVaultRankListBean bean = (BookVaultRankListBean) object;

                // idList is inherited; clearing it first leaves a recycled holder with only this
                // book's id, mapped to whether the book's source equals 3.
                idList.clear();
                idList.put(bean.getId(), 3 == bean.getSource());
                ImageLoader.loadCenterCropRounded(coverView, bean.getBookPic(), 5);
                nameView.setText(bean.getBookName());
                typeView.setText(bean.getClassifySecondName() + " | " + AppInfoUtil.formatWanCount(bean.getWords()) + "万字");
                final int sort = bean.getSort();
                // Both tag labels are hidden first because holders are recycled; at most one of
                // them is shown again below.
                newIntoListView.setVisibility(View.GONE);
                raiseFastView.setVisibility(View.GONE);

                // Fresh params on every bind, so rules from a previous book do not carry over.
                // addRule replaces the value stored for a verb, so a later LEFT_OF moves the
                // name's right edge from the rank badge to the tag label that is shown.
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rlp.addRule(RelativeLayout.LEFT_OF, R.id.iv_sort_bg);

                //新入榜
                if (bean.getIconId() == 7) {
                    newIntoListView.setVisibility(View.VISIBLE);
                    rlp.addRule(RelativeLayout.LEFT_OF, R.id.tv_new_into_list);
                    //飙升快
                } else if (bean.getIconId() == 8) {
                    raiseFastView.setVisibility(View.VISIBLE);
                    rlp.addRule(RelativeLayout.LEFT_OF, R.id.tv_raise_fast);
                }

                // sort is zero-based, and the int addition runs before the string concatenation:
                // sort 3 goes to the plain view as "4", not "31". Values 0 to 2 instead show a
                // white number over a medal background.
                if (sort > 2) {
                    sortNormalView.setText(sort + 1 + "");
                    sortView.setVisibility(View.INVISIBLE);
                    sortNormalView.setVisibility(View.VISIBLE);
                    sortNormalView.setTextColor(this.activity.getResources().getColor(R.color.color_ff8d90));
                    sortBgView.setVisibility(View.INVISIBLE);
                } else {
                    sortView.setText(sort + 1 + "");
                    sortView.setVisibility(View.VISIBLE);
                    sortNormalView.setVisibility(View.GONE);
                    sortView.setTextColor(this.activity.getResources().getColor(R.color.color_white));
                    sortBgView.setVisibility(View.VISIBLE);

                    // Each of the top three positions gets its own background drawable.
                    if (sort == 0) {
                        sortBgView.setBackgroundResource(R.drawable.person_jinse);
                    } else if (sort == 1) {
                        sortBgView.setBackgroundResource(R.drawable.person_yinse);
                    } else if (sort == 2) {
                        sortBgView.setBackgroundResource(R.drawable.person_tongse);
                    }
                }

                nameView.setLayoutParams(rlp);

                backgroundLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Debounce: a tap at 10000 ms sets lastClickTime to 12000, so a tap at
                        // 11500 is ignored and one at 12001 opens the book again.
                        if (System.currentTimeMillis() > lastClickTime) {
                            final int bookId = bean.getId();
                            // The click event is recorded first, and then an identifier joined
                            // from the trace, the event id and the book id is passed to the detail
                            // screen.
                            BiStoreEngine.getInstance().addBiData("44-1-5", "click",
                                    BiStoreEngine.getInstance().buildTrackingMap(bookId, trace, ""));
                            final String alg = BiStoreEngine.getInstance().joinIdentifier(trace,
                                    "44-1-5", bookId + "");

                            // isGoRead 2 starts BookDetailActivity directly; any other value goes
                            // through AppInfoUtil.openBookDetail.
                            if (bean.getIsGoRead() == 2) {
                                BookDetailActivity.start(activity, bookId, alg);
                            } else {
                                AppInfoUtil.openBookDetail(activity, false, bookId, 0, alg);
                            }

                            lastClickTime = System.currentTimeMillis() + 2000;
                        }
                    }
                });

                final String popularity = bean.getReaderDesc();
                final String units = bean.getUnits();

                // hotView is set only when both texts are non-empty. Otherwise it is cleared.
                if (popularity != null && popularity.length() > 0 &&
                        units != null && units.length() > 0) {
                    hotView.setText(popularity + units);
                } else {
                    hotView.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the trace that later taps read; it stays null until this is called.
     */
    public void setTrace(final String trace) {
        this.trace = trace;
    }
}
