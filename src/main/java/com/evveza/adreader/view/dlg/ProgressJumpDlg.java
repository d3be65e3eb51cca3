/*
 * Asks the reader whether to jump to a previously saved reading progress, with the progress text
 * shown bold and colored inside a fixed sentence. Each button first dismisses the dialog and then
 * calls onCancel or onJump on the listener. Every dismiss also notifies DialogManager. In night
 * mode a mask view is shown over the content. create builds a non-cancelable instance but leaves
 * showing it to the caller.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.DialogManager;

public class ProgressJumpDlg extends Dialog {

    /**
     * Assigned in the constructor before applyNightMask runs, which reads it.
     */
    private View mDialogMask;

    /**
     * 根据夜间模式设置蒙层是否显示
     */
    private void applyNightMask(Context context) {
        ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
        if (readSettings != null && readSettings.isNight()) {
            mDialogMask.setVisibility(View.VISIBLE);
        } else {
            mDialogMask.setVisibility(View.GONE);
        }
    }

    public interface ProgressJumpListener {
        void onJump();

        void onCancel();
    }

    /**
     * The back key cannot close the dialog; the caller must call show.
     */
    public static ProgressJumpDlg create(Activity context, String progress, ProgressJumpListener listener) {
        final ProgressJumpDlg dlg = new ProgressJumpDlg(context, progress, listener);
        dlg.setCancelable(false);


        return dlg;
    }

    public ProgressJumpDlg(Activity context, String progress, final ProgressJumpListener listener) {
        super(context, R.style.dialog);
        setContentView(getLayoutResId());
        setCanceledOnTouchOutside(false);



        View cancel = findViewById(R.id.bt_cancel);
        View jump = findViewById(R.id.bt_jump);

        cancel.setOnClickListener(v -> onCancelClicked(listener, v));
        jump.setOnClickListener(v -> onJumpClicked(listener, v));
        // 夜间模式蒙层处理
        mDialogMask = findViewById(R.id.dialog_mask);
        applyNightMask(context);
        // The prefix is 11 characters and the suffix 9, so the span covers exactly the progress
        // text. For example "50%" gives a 23-char string and the span [11, 14). A null progress
        // appears as "null".
        String txt = "检测到您上次阅读进度为" + progress + "是否跳转到该进度？";
        SpannableString spannableString = new SpannableString(txt);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black333));
        spannableString.setSpan(foregroundColorSpan, 11, txt.length() - 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 11, txt.length() - 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_notice)).setText(spannableString);

    }

    /**
     * Button clicks go through this override too, so DialogManager is notified on every close
     * path.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }

    /**
     * The listener has no null check, so a null listener throws after the dialog is dismissed; the
     * same holds for onJumpClicked.
     */
    private void onCancelClicked(ProgressJumpListener listener, View v) {
        dismiss();
        listener.onCancel();
    }

    private void onJumpClicked(ProgressJumpListener listener, View v) {
        dismiss();
        listener.onJump();
    }

    /**
     * Called from the constructor before any view lookup.
     */
    protected int getLayoutResId() {
        return R.layout.jump_to_cloudy_progress_dlg;
    }

}
