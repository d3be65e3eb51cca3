/*
 * Binds one recommended book into a row with a cover, title, intro, up to two category marks, a
 * dark recolor and an action button. The button label comes from the listener's read and shelf
 * state. A click either opens the book or, from the add state, shelves it, relabels the button and
 * logs a click event. Each bind also registers a callback keyed by book id so a later notice can
 * flip the label to read, and it logs a show event. Event ids depend on the listener's new-user
 * mode.
 */
package com.evveza.adreader.ui.read.quit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.callback.CallbackRegistry;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

import java.util.HashMap;

public class QuitItemViewHolder extends RecyclerAdapter.ViewHolder<NewUserExitCfg.ListBeanX.ListBean> {

    private ImageView coverView;
    private TextView titleView;
    private TextView contentView;
    private TextView classifyView;
    private TextView markOneView;
    private TextView markTwoView;
    private TextView actionButton;
    public QuitItemViewHolder(View itemView) {
        super(itemView);
        coverView = itemView.findViewById(R.id.item_quit_img);
        titleView = itemView.findViewById(R.id.item_quit_title);
        contentView = itemView.findViewById(R.id.item_quit_content);
        classifyView = itemView.findViewById(R.id.item_quit_classify);
        markOneView = itemView.findViewById(R.id.item_quit_mark1);
        markTwoView = itemView.findViewById(R.id.item_quit_mark2);
        actionButton = itemView.findViewById(R.id.item_quit_btn);
    }

    @Override
    protected void onBind(NewUserExitCfg.ListBeanX.ListBean bean, int position, Context context, IBaseListener listener) {
        // Without both a bean and a listener the row keeps whatever it last showed.
        if (bean == null ) {
            return;
        }

        if (listener == null) {
            return;
        }

        // The cast requires the adapter's listener to be a QuitItemListener; any other type throws
        // here.
        QuitItemListener l = (QuitItemListener) listener;

        ImageLoader.loadCenterCropRounded(coverView, bean.getImageUrl() , 6);
        titleView.setText(bean.getBookName());
        contentView.setText(bean.getBookIntro());


        // Both marks are hidden first so a recycled row never keeps marks from a previous book.
        markOneView.setVisibility(View.GONE);
        markTwoView.setVisibility(View.GONE);
        // Tags are comma-separated and only the first two count: "A,B" shows both, ",B" puts "B"
        // in the first mark, "A," splits to just ["A"] because split drops trailing empties, and
        // "A,B,C" ignores "C".
        if (!TextUtils.isEmpty(bean.getClassifyTag())) {
            String[] split = bean.getClassifyTag().split(",");
            if (split.length > 1) {
                if (!TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                    markOneView.setVisibility(View.VISIBLE);
                    markOneView.setText(split[0]);
                    markTwoView.setVisibility(View.VISIBLE);
                    markTwoView.setText(split[1]);
                } else if (!TextUtils.isEmpty(split[0]) && TextUtils.isEmpty(split[1])) {
                    markOneView.setVisibility(View.VISIBLE);
                    markOneView.setText(split[0]);
                } else if (TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                    markOneView.setVisibility(View.VISIBLE);
                    markOneView.setText(split[1]);
                }
            } else {
                if (split.length == 1) {
                    if (!TextUtils.isEmpty(split[0])) {
                        markOneView.setVisibility(View.VISIBLE);
                        markOneView.setText(split[0]);
                    }
                }
            }
        }

        ReadSettingInfo readSettings = ReadConfigManager.getInstance().getReadSettings();
        if (null != readSettings) {
            // Only night mode or skin 5 applies this palette; otherwise no colors are set here.
            if (readSettings.isNight() || readSettings.getSkin()==5){
                titleView.setTextColor(context.getResources().getColor(R.color.color_white));
                contentView.setTextColor(context.getResources().getColor(R.color.color_C0C0C0));
                markOneView.setTextColor(context.getResources().getColor(R.color.color_d9d9d9));
                markTwoView.setTextColor(context.getResources().getColor(R.color.color_d9d9d9));
                markOneView.setBackgroundResource(R.drawable.bg_bs_ts_pink_gradient_rect_30);
                markTwoView.setBackgroundResource(R.drawable.bg_bs_ts_blue_gradient_rect_30);
                actionButton.setTextColor(context.getResources().getColor(R.color.color_FF5C5C));
                actionButton.setBackgroundResource(R.drawable.shape_strok_ff5c5c_12);
            }
        }

        // The read state wins; otherwise shelf status 1 gives the add label, 2 the read label, and
        // any other value leaves the text unchanged.
        if (l.isRead()) {
            actionButton.setText("去阅读");
        } else {
            if (l.getShelfStatus() == 1) {
                actionButton.setText("加书架");
            } else if (l.getShelfStatus() == 2) {
                actionButton.setText("去阅读");
            }
        }

        actionButton.setOnClickListener(view -> {
            // The label doubles as state: either the simplified or traditional spelling of the
            // read label opens the book, and anything else counts as an add.
            if ("去阅读".equals(actionButton.getText()) || "去閱讀".equals(actionButton.getText())) {
                l.openBook(bean.getBookId(), bean.getJumpUrl(), bean.getSource());
            } else {
                // Relabeling first makes a second tap open the book instead of adding it again.
                actionButton.setText("去阅读");
                l.addBookInShelf(bean);

                // The event carries the listener's id, style and source plus this row's book id,
                // and buildQueryMap also receives the listener's own book id and trace.
                HashMap<String, String> map = new HashMap<>();
                map.put("id", l.getId());
                map.put("style", l.getStyle());
                map.put("source", l.getSource());
                map.put("bookId", bean.getBookId() + "");
                if (l.isNewUserMode()) {
                    BiStoreEngine.getInstance().addBiData("30-8-4", "click", BiStoreEngine.getInstance().buildQueryMap(l.getBookId(), l.getTrace(), map));
                } else {
                    BiStoreEngine.getInstance().addBiData("12-34-6", "click", BiStoreEngine.getInstance().buildQueryMap(l.getBookId(), l.getTrace(), map));
                }
            }
        });

        // 收到该书的通知后，按钮改为去阅读
        CallbackRegistry.getInstance().register("read_new_quit_item" + bean.getBookId(), o -> {
            onBookStateChanged(bean, o);
        });

        // Logged on every bind, so a row scrolled back into view logs another show event.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", l.getId());
        map.put("style", l.getStyle());
        map.put("source", l.getSource());
        map.put("bookId", bean.getBookId() + "");
        if (l.isNewUserMode()) {
            BiStoreEngine.getInstance().addBiData("30-8-5", "show", BiStoreEngine.getInstance().buildQueryMap(l.getBookId(), l.getTrace(), map));
        } else {
            BiStoreEngine.getInstance().addBiData("12-34-5", "show", BiStoreEngine.getInstance().buildQueryMap(l.getBookId(), l.getTrace(), map));
        }
    }

    /**
     * The payload is cast to Integer and unboxed for the comparison, so notices for other book ids
     * leave the label alone.
     */
    private void onBookStateChanged(NewUserExitCfg.ListBeanX.ListBean bean, Object data) {
        Integer integer = (Integer) data;
        if (integer == bean.getBookId()) {
            actionButton.setText("去阅读");
        }
    }
}
