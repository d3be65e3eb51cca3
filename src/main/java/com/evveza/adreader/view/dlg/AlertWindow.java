package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.adreader.view.webview.YYCustomWebView;

import app.binding.AlertWindowDialogBinding;
import app.buy.DialogManagerHolder;

/**
 * Pop-up window showing a web page. While shown it is registered with DialogManagerHolder, which
 * reaches it by reflection for the page's goBack, closeView and showCancelUser actions.
 */
public class AlertWindow extends BaseDialog {
    private static final String KEY_URL = "key_url";

    private AlertWindowDialogBinding binding;

    public static AlertWindow newInstance(String url) {
        AlertWindow window = new AlertWindow();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        window.setArguments(args);
        return window;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AlertWindowDialogBinding.inflate(inflater, container, false);
        binding.close.setOnClickListener(v -> closeView());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DialogManagerHolder.getInstance().push(this);
        String url = getArguments() != null ? getArguments().getString(KEY_URL) : null;
        YYCustomWebView webView = binding.webView.getRefreshableView();
        if (url != null && webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        DialogManagerHolder.getInstance().remove(this);
        super.onDestroyView();
    }

    /** Steps back in the page history, or closes the window when there is none. */
    public void goBack() {
        YYCustomWebView webView = binding != null ? binding.webView.getRefreshableView() : null;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closeView();
        }
    }

    public void closeView() {
        dismiss();
    }

    /** The window has no cancel-account row, so this request from the page is ignored. */
    public void showCancelUser(String show, String buttonText, String url) {
    }
}
