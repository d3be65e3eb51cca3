/*
 * Displays a web page from a URL argument inside a dialog with a transparent YYWebViewGroup.
 * onViewCreated reads the URL, makes the web view's background transparent under software
 * rendering, and loads the page. A lost render process ends in a toast and a dismiss, and page
 * JavaScript can close the dialog through the close callback. Each dismissal resets
 * CashSignInDialogHelper.dialogShown to false, a flag shared with that helper.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.util.CashSignInDialogHelper;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.YYHandler;

import annotation.LintSuppress;

public class WebDialog extends BaseDialog {
    // 网页地址
    private static final String KEY_WEB_URL = "DIALOG_WEB_URL";


    /**
     * 创建一个实例
     * @param webUrl 网址
     * @return 实例
     */
    public static WebDialog newInstance(final String webUrl) {
        // The URL is kept in the arguments so onViewCreated can read it after the fragment is
        // recreated.
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_WEB_URL, webUrl);
        WebDialog dialog = new WebDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        // Back closes the dialog, but taps outside it do not, so touches that miss the page leave
        // it open.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_web, container, false);
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every way of closing: back, the JavaScript close, a render-process loss and an
        // empty URL.
        CashSignInDialogHelper.dialogShown = false;
    }

    @LintSuppress(value = {"SetTextI18n"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String url = "";
        if (getArguments() != null) {
            url = getArguments().getString(KEY_WEB_URL);
        }
        // A null or empty URL, including the case with no arguments, dismisses the dialog.
        if (TextUtils.isEmpty(url)) {
            dismiss();
        }
        YYWebViewGroup webViewGroup = view.findViewById(R.id.dialog_app_web);
        // Software rendering together with a transparent, zero-alpha background lets the
        // transparent dialog window show around the page content.
        webViewGroup.getmWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webViewGroup.getmWebView().setBackgroundColor(Color.TRANSPARENT);
        webViewGroup.getmWebView().getBackground().setAlpha(0);
        webViewGroup.getmWebView().setPageStateListener(new YYCustomWebView.PageStateListener() {
            @Override
            public void onPageFinished(String url, boolean isSuccess) {
            }

            @Override
            public void onWebViewProgressChanged(int progress) {
            }

            @Override
            public void onRecvError() {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void onRenderProcessGone() {
                // Ignored once the fragment is detached; otherwise the toast and dismiss go
                // through YYHandler.runOnUi.
                if (getActivity() == null) {
                    return;
                }
                YYHandler.getInstance().runOnUi(() -> showErrorAndDismiss());
            }

            private void showErrorAndDismiss() {
                if (getActivity() != null) {
                    ToastUtil.showToast(getActivity(), "服务错误，请稍后重试", Toast.LENGTH_SHORT);
                }
                dismiss();
            }
        });
        // A close request from the page dismisses the dialog, which also resets the shared flag in
        // onDismiss.
        webViewGroup.getmWebView().getJavascriptAction().setCloseCallback(this::dismiss);
        webViewGroup.getmWebView().loadUrl(url);
    }

}
