/*
 * Shows a recommended book's image in a popup, with the main image container and the title hidden.
 * Tapping the image closes the popup and passes the book to RecommendBookListener, while the close
 * icon only closes it. show checks the activity, builds the dialog and lets DialogManager decide
 * whether it appears now. The dismiss override reports each close back to DialogManager.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.http.ImageLoader;

/**
 * 书架推荐弹窗
 */
public class RecommendBookDialog extends Dialog {


    /**
     * This is called from the constructor, so an override in a subclass runs before that
     * subclass's own fields are set.
     */
    protected int getLayoutId() {
        return R.layout.recommend_book_dlg;
    }

    public RecommendBookDialog(Context context,
                               BookShelfRecommend._$6Bean.ListBeanXXXX book,
                               RecommendBookListener callback) {
        super(context, R.style.dialog);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(true);
        // Any exception from reading the settings or finding the mask views is printed and
        // swallowed, so the dialog is still built, just without its night styling.
        try {
            ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                // 夜间模式：显示蒙层
                findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_top_mask).setVisibility(View.VISIBLE);
                // The close icon is dimmed only in night mode; in day mode it keeps the layout's
                // alpha.
                findViewById(R.id.iv_close_dialog).setAlpha(0.5f);
            } else {
                // 日间模式：隐藏蒙层
                findViewById(R.id.dialog_mask).setVisibility(View.GONE);
                findViewById(R.id.dialog_top_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 隐藏主图容器与标题
        findViewById(R.id.ll_main).setVisibility(View.GONE);
        findViewById(R.id.rl_title).setVisibility(View.GONE);

        ImageView iv = findViewById(R.id.iv_active);
        ImageLoader.loadImageDefault(context, book.getIconUrl(), iv);
        // The book and the callback are captured here so the click handler passes the same book
        // on.
        iv.setOnClickListener(v -> onActiveClick(callback, book, v));
        findViewById(R.id.iv_close_dialog).setOnClickListener(this::onCloseClick);

    }

    private static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }


    public interface RecommendBookListener {

        void onBookSelected(BookShelfRecommend._$6Bean.ListBeanXXXX selectValue);
    }


    private void onActiveClick(RecommendBookDialog.RecommendBookListener listener,
                               BookShelfRecommend._$6Bean.ListBeanXXXX book,
                               View view) {
        // Dismiss runs before the callback, so DialogManager has already been told the dialog is
        // gone by the time the listener acts.
        this.dismiss();
        if (listener != null) {
            listener.onBookSelected(book);
        }
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }


    /**
     * Returns null only when the activity cannot host a window. Otherwise the dialog is returned
     * even when DialogManager declines to show it now.
     */
    public static RecommendBookDialog show(Activity activity,
                                           BookShelfRecommend._$6Bean.ListBeanXXXX book,
                                           RecommendBookDialog.RecommendBookListener listener) {
        if (isActivityUnavailable(activity)) {
            return null;
        }
        RecommendBookDialog dlg = new RecommendBookDialog(activity, book, listener);
        dlg.setCancelable(true);
        boolean show = DialogManager.getInstance().tryShowDialog(dlg, activity);
        if (show) {
            dlg.show();
        }
        return dlg;
    }

    /**
     * Every close path goes through here, so DialogManager hears about each dismissal.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }
}
