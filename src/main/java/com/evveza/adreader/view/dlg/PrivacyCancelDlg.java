/*
 * Shows a fixed-width dialog that cannot be closed with the back key or an outside tap, and that
 * only the two buttons dismiss. Its body is a string resource in which four fixed character ranges
 * are made into dark, underlined links. Each link forwards to its own PrivacyCancelListener
 * callback, which stays on screen. The cancel and ok buttons dismiss the dialog and report
 * onResult(false) or onResult(true), guarded against fast repeat taps. showPrivacyCancel builds
 * and shows it in one call.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;

public class PrivacyCancelDlg extends Dialog {

    /**
     * 隐私取消弹窗事件回调
     */
    public interface PrivacyCancelListener {
        /**
         * Receives false from the cancel button and true from the ok button.
         */
        void onResult(boolean isSuccess);
        /** 用户协议点击 */
        void onUserAgreementClick();
        /** 儿童隐私点击 */
        void onChildPrivacyClick();
        /** 隐私政策点击 */
        void onPrivacyPolicyClick();
        /** 隐私政策与权限详情点击 */
        void onPrivacyDetailClick();
    }

    public PrivacyCancelDlg(Context context, final PrivacyCancelListener listener) {
        super(context, R.style.dialog);

        // The content view must be set before setDialogWidth and any findViewById call below.
        setContentView(getLayoutResId());

        setCanceledOnTouchOutside(false);

        setDialogWidth();

        TextView title = findViewById(R.id.tv_title);
        title.setText("温馨提示");

        TextView tvUserAgreement = findViewById(R.id.tv_user_agreement);
        // Link taps are handled by the ClickableSpans set further down; this listener only routes
        // to onAgreementTextClick.
        tvUserAgreement.setOnClickListener(v -> onAgreementTextClick(v));

        View cancel = findViewById(R.id.cancel);
        TextView ok = findViewById(R.id.ok);
        cancel.setOnClickListener(v -> onCancelClick(listener, v));
        ok.setOnClickListener(v -> onOkClick(listener, v));

        // The span offsets below are hard-coded character indices into this resource text. They
        // must be kept in step with every translation of it, and a text shorter than 82 chars
        // makes setSpan throw IndexOutOfBoundsException.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String text = getContext().getResources().getString(R.string.user_privacy_cancle_content);
        ssb.append(text);

        // Every span checks the listener for null, so links do nothing when no listener is given.
        ClickableSpan clickUserAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onUserAgreementClick();
                }
            }
        };

        ClickableSpan clickChildPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onChildPrivacyClick();
                }
            }
        };

        ClickableSpan clickPrivacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onPrivacyPolicyClick();
                }
            }
        };

        ClickableSpan clickPrivacyDetail = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onPrivacyDetailClick();
                }
            }
        };

        // Each range needs its own span instances, because attaching an already attached span
        // object to a Spannable moves it instead of adding it.
        int color = Color.parseColor("#222222");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color);
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(color);
        ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(color);
        // 添加下划线
        UnderlineSpan underlineSpan1 = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                super.updateDrawState(tp);
                tp.setColor(color);
            }
        };
        UnderlineSpan underlineSpan2 = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                super.updateDrawState(tp);
                tp.setColor(color);
            }
        };
        UnderlineSpan underlineSpan3 = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                super.updateDrawState(tp);
                tp.setColor(color);
            }
        };
        UnderlineSpan underlineSpan4 = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                super.updateDrawState(tp);
                tp.setColor(color);
            }
        };

        // End indices are exclusive, so [5, 10) covers five characters. The ranges 5-10, 12-18,
        // 19-31 and 76-82 map in order to agreement, child privacy, privacy policy and privacy
        // detail.
        ssb.setSpan(clickUserAgreement, 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickChildPrivacy, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickPrivacyPolicy, 19, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickPrivacyDetail, 76, 82, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(colorSpan1, 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorSpan2, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorSpan3, 19, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorSpan4, 76, 82, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(underlineSpan1, 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(underlineSpan2, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(underlineSpan3, 19, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(underlineSpan4, 76, 82, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The transparent highlight hides the tap background on links. LinkMovementMethod is what
        // lets the ClickableSpans receive taps.
        tvUserAgreement.setHighlightColor(Color.TRANSPARENT);
        tvUserAgreement.setText(ssb);
        tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Ok button width is screen width minus 160dp, e.g. 1080px at density 3 gives 1080 - 480 =
        // 600px.
        int w = (Util.Size.getScreenWidth() - DensityUtil.dpToPx(160.0F));
        ok.setWidth(w);
    }
    /**
     * The dialog is dismissed even when the tap counts as a fast repeat, and then only onResult is
     * skipped. With a null listener the tap only dismisses.
     */
    private void onCancelClick(PrivacyCancelListener listener, View v) {
        dismiss();
        if (listener != null) {
            if (ClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            listener.onResult(false);
        }
    }

    /**
     * Same order as onCancelClick: dismiss first, then the per-view-id repeat check, then
     * onResult(true).
     */
    private void onOkClick(PrivacyCancelListener listener, View v) {
        dismiss();
        if (listener != null) {
            if (ClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            listener.onResult(true);
        }
    }

    private static void onAgreementTextClick(View v) {
    }

    /**
     * Called from the constructor, so an override runs before subclass fields are set.
     */
    protected int getLayoutResId() {
        return R.layout.dialog_privact_cancle;
    }

    /**
     * Dialog width is screen width minus 100dp, e.g. 1080px at density 3 gives 780px.
     */
    private void setDialogWidth() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dpToPx(100.0F);
        getWindow().setAttributes(lp);
    }

    /**
     * Builds and shows the dialog at once; the listener receives the result and the link taps.
     */
    public static void showPrivacyCancel(Context context, final PrivacyCancelListener listener) {

        PrivacyCancelDlg dlg = new PrivacyCancelDlg(context, listener);
        // 得点击按钮才能关闭
        dlg.setCancelable(false);
        dlg.show();
    }
}
