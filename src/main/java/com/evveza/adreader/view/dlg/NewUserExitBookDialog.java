/*
 * Builds the reader's exit prompt in one of two modes chosen by quitMode: an app-quit prompt with
 * a single quit button, or a leave-reading prompt that can offer to add the book named by bookName
 * to the shelf. Both modes show a book image taken from the first config entry. Tapping the image,
 * the close icon, the exit button or the add button logs an event through BiStoreEngine and then
 * forwards to ExitListener. Event ids come from the "30-8-*" family in quit mode and from
 * "12-34-*" otherwise, and each carries the same id, style, source and actId map.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.http.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 添加到书架弹窗
 */
public class NewUserExitBookDialog extends Dialog {
    private boolean quitMode;
    private int bookId;
    /**
     * This is not the int source from the config. onJumpClick overwrites it with a joined
     * identifier string and hands that to clickJump, and it stays null until then.
     */
    private String source;

    /**
     * Callbacks are invoked after the click event is logged. Only exitSystem and clickExitCancel
     * are null-checked, so the other three need a non-null listener.
     */
    public interface ExitListener {
        void exitSystem();

        void clickJump(int position, String identifier);

        void clickExitCancel();

        void clickExitRead();

        void clickAddBookToBookshelf();
    }

    public NewUserExitBookDialog(final Activity activity, String bookPic, final int actId, String bookName, boolean isAdd,
                                    final int bookId, final int source, final int position,
                                    final ExitListener listener, boolean quitMode) {
        super(activity, R.style.dialog);
        this.setContentView(getLayoutResId());
        setCanceledOnTouchOutside(true);
        this.quitMode = quitMode;
        this.bookId = bookId;

        // Night reading shows a dark mask layer. A failure while reading settings is printed and
        // leaves the mask as inflated.
        try {
            ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
            if (readSettings != null && readSettings.isNight()) {
                findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.dialog_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView bookImageView = findViewById(R.id.iv_book_pic);
        TextView bookNameTv = findViewById(R.id.dialog_book_name);
        final TextView addBookTv = findViewById(R.id.dialog_add_bookshelf);
        TextView exitReadTv = findViewById(R.id.dialog_cancel);
        View bottomLine = findViewById(R.id.dialog_bottom_line);
        ImageView closeImageView = findViewById(R.id.dialog_x);
        // The quit button starts hidden and becomes visible only in quit mode.
        findViewById(R.id.text_main_quit).setVisibility(View.GONE);

        if (quitMode) {
            findViewById(R.id.text_main_quit).setVisibility(View.VISIBLE);
            bookNameTv.setVisibility(View.GONE);
            // Quit mode hides the book name and the whole exit-read container, leaving the quit
            // button, the image and the close icon.
            findViewById(R.id.read_exit_container).setVisibility(View.GONE);
            findViewById(R.id.text_main_quit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", "" + bookId);
                    map.put("style", "1");
                    map.put("source", "" + source);
                    map.put("actId", "" + actId);
                    // This click is logged before exitSystem runs, with the position passed in,
                    // which showExitDialog fixes at 0.
                    BiStoreEngine.getInstance().addBiData("30-8-3", "click", BiStoreEngine.getInstance().buildQueryMap(position, "", map));
                    if (listener != null) {
                        listener.exitSystem();
                    }
                }
            });
        } else {
            // When isAdd is true, the question, divider and add button are all hidden. Otherwise
            // the question names the book, so bookName "X" gives "是否将《X》加入书架？".
            if (isAdd) {
                bookNameTv.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                addBookTv.setVisibility(View.GONE);
            } else {
                bookNameTv.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
                addBookTv.setVisibility(View.VISIBLE);
                bookNameTv.setText("是否将《" + bookName + "》加入书架？");
            }
        }
        try {
            // Corner value 16 is passed to the loader. A failing load is printed and the dialog
            // still shows.
            ImageLoader.loadCenterCropRoundedOptional(bookImageView, bookPic, 16, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        closeImageView.setOnClickListener(v -> onCloseClick(bookId, source, actId, quitMode, position, listener, v));

        exitReadTv.setOnClickListener(v -> onExitReadClick(bookId, source, actId, position, listener, v));

        bookImageView.setOnClickListener(v -> onJumpClick(bookId, source, actId, quitMode, position, listener, v));

        // The lambdas capture constructor arguments, so each handler logs the values the dialog
        // was built with.
        addBookTv.setOnClickListener(v -> onAddBookshelfClick(addBookTv, bookId, source, actId, position, listener, activity, v));

        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + bookId);
        map.put("style", "1");
        map.put("source", "" + source);
        map.put("actId", "" + actId);
        // Two show events are logged per display. The second id is the same one onJumpClick later
        // logs as a click.
        if (quitMode) {
            BiStoreEngine.getInstance().addBiData("30-8-1", "show", BiStoreEngine.getInstance().buildQueryMap(position, "", map));
            BiStoreEngine.getInstance().addBiData("30-8-5", "show", BiStoreEngine.getInstance().buildQueryMap(position, "", map));
        } else {
            BiStoreEngine.getInstance().addBiData("12-34-1", "show", BiStoreEngine.getInstance().buildQueryMap(position, "", map));
            BiStoreEngine.getInstance().addBiData("12-34-5", "show", BiStoreEngine.getInstance().buildQueryMap(position, "", map));
        }
    }

    private static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private void onCloseClick(int bookId, int source, int actId, boolean quitMode, int position, ExitListener listener, View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + bookId);
        map.put("style", "1");
        map.put("source", "" + source);
        map.put("actId", "" + actId);
        if (quitMode) {
            BiStoreEngine.getInstance().addBiData("30-8-2", "click", BiStoreEngine.getInstance().buildQueryMap(position, "", map));
        } else {
            BiStoreEngine.getInstance().addBiData("12-34-2", "click", BiStoreEngine.getInstance().buildQueryMap(position, "", map));
        }

        if (listener != null) {
            listener.clickExitCancel();
        }

        this.dismiss();
    }

    /**
     * Logs "12-34-3" whatever the mode, calls clickExitRead, then dismisses.
     */
    private void onExitReadClick(int bookId, int source, int actId, int position, ExitListener listener, View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + bookId);
        map.put("style", "1");
        map.put("source", "" + source);
        map.put("actId", "" + actId);
        BiStoreEngine.getInstance().addBiData("12-34-3", "click", BiStoreEngine.getInstance().buildQueryMap(position, "", map));
        listener.clickExitRead();
        this.dismiss();
    }

    private void onJumpClick(int bookId, int source, int actId, boolean quitMode, int position, ExitListener listener, View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + bookId);
        map.put("style", "1");
        map.put("source", "" + source);
        map.put("actId", "" + actId);
        // joinIdentifier combines the page code, the show event id and position into this.source.
        // buildEventUrl then turns that, actId and the map into the url attached to the click
        // event.
        if (quitMode) {
            this.source = BiStoreEngine.getInstance().joinIdentifier("30", "30-8-1", "" + position);
            String url = BiStoreEngine.getInstance().buildEventUrl(this.source, "30-8-5", "" + actId, map);
            BiStoreEngine.getInstance().addBiData("30-8-5", "click", BiStoreEngine.getInstance().buildQueryMap(position, url, map));
        } else {
            this.source = BiStoreEngine.getInstance().joinIdentifier("12", "12-34-1", "" + position);
            String url = BiStoreEngine.getInstance().buildEventUrl(this.source, "12-34-5", "" + actId, map);
            BiStoreEngine.getInstance().addBiData("12-34-5", "click", BiStoreEngine.getInstance().buildQueryMap(position, url, map));
        }

        // Passes the field bookId and the new String source, not the int source from the config.
        listener.clickJump(this.bookId, this.source);
        this.dismiss();
    }

    private static void onAddBookshelfClick(final TextView addBookTv, int bookId, int source, int actId, int position, ExitListener listener, Activity activity, View v) {
        // The label doubles as state. Once it reads "已在书架", further taps do nothing, so the event
        // and clickAddBookToBookshelf fire at most once per dialog.
        if ("已在书架".equals(addBookTv.getText().toString())) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + bookId);
        map.put("style", "1");
        map.put("source", "" + source);
        map.put("actId", "" + actId);
        BiStoreEngine.getInstance().addBiData("12-34-4", "click", BiStoreEngine.getInstance().buildQueryMap(position, "", map));
        listener.clickAddBookToBookshelf();
        // The label change and greying happen after the listener call, so a listener that throws
        // leaves the button active.
        addBookTv.setText("已在书架");
        addBookTv.setTextColor(activity.getResources().getColor(R.color.color_C0C0C0));
    }

    protected int getLayoutResId() {
        return R.layout.new_user_exit_book_dlg;
    }

    /**
     * Uses only the first list entry for image, actId and source, so an empty list throws
     * IndexOutOfBoundsException. Unlike showExitDialog, this shows the dialog without asking
     * DialogManager, though dismissal still reports to it.
     */
    public static NewUserExitBookDialog showAddBookDialog(Activity activity, String bookName, boolean isAdd,
                                                             int bookId, int position, List<NewUserExitCfg.ListBeanX.ListBean> list, ExitListener listener) {
        if (isActivityGone(activity)) {
            return null;
        }
        NewUserExitBookDialog dialog = new NewUserExitBookDialog(activity, list.get(0).getImageUrl(), list.get(0).getActId(),
                bookName, isAdd, bookId, list.get(0).getSource(), position, listener, false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Always builds a quit-mode dialog with an empty name and position 0. It returns the dialog
     * even when DialogManager refuses to show it, so a non-null result may be unshown; null comes
     * back only for a gone activity.
     */
    public static NewUserExitBookDialog showExitDialog(Activity activity, int bookId, List<NewUserExitCfg.ListBeanX.ListBean> list ,ExitListener listener) {
        if (isActivityGone(activity)) {
            return null;
        }
        NewUserExitBookDialog dialog = new NewUserExitBookDialog(activity, list.get(0).getImageUrl(), list.get(0).getActId(),
                "", false, bookId, list.get(0).getSource(),  0, listener, true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        if (DialogManager.getInstance().tryShowDialog(dialog, activity)) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, then DialogManager is told. This happens for every close path,
        // including the click handlers.
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }
}
