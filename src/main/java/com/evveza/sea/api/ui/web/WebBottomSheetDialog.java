package com.evveza.sea.api.ui.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.sea.api.ui.ApiBottomSheetFragment;

/**
 * Bottom sheet showing a web page with a title (an advertised app's privacy agreement or
 * permission list), light or dark.
 */
public class WebBottomSheetDialog extends ApiBottomSheetFragment {
    static final String ARG_URL = "url";
    static final String ARG_TITLE = "title";
    static final String ARG_DARK = "dark";

    public static WebBottomSheetDialog newInstance(String url, String title, boolean isDarkMode) {
        WebBottomSheetDialog dialog = new WebBottomSheetDialog();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_DARK, isDarkMode);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        boolean dark = args.getBoolean(ARG_DARK);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(dark ? 0xFF1E1E1E : 0xFFFFFFFF);
        TextView title = new TextView(inflater.getContext());
        title.setText(args.getString(ARG_TITLE, ""));
        title.setTextSize(16);
        title.setTextColor(dark ? 0xFFDDDDDD : 0xFF222222);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);
        WebView webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient());
        String url = args.getString(ARG_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }
}
