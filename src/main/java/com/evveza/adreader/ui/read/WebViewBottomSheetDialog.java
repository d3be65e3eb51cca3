/*
 * Presents a web page inside a fixed-height, non-draggable bottom sheet over the reader, with a
 * title bar whose back button closes it. newInstance packs the URL and a source tag into the
 * arguments. onViewCreated styles the system bars by night mode, reads those arguments, registers
 * this fragment as the web view's listener and loads the URL. onStart then sizes the sheet,
 * choosing a taller height when the user's stored coin count is below the exchange minimum and the
 * benefit switch is on, and shows a mask over the page in night mode. getTrace returns the source
 * tag, and the page title reported when loading finishes fills the title bar.
 */
package com.evveza.adreader.ui.read;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.util.DisplayUtils;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.ClickUtil;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.database.DefaultKV;

import listener.CloseNewBookListener;
import listener.TraceListener;

public class WebViewBottomSheetDialog extends YYBottomSheetDialogFragment implements YYCustomWebView.PageStateListener, YYCustomWebView.PageLoadListener, CloseNewBookListener, TraceListener {
    /**
     * Filled with the page title by onPageFinished; it is null until onViewCreated runs.
     */
    private TextView titleView;
    protected static final String FROM = "from";
    protected static final String WEBVIEW_URL = "WEBVIEW_URL";
    /**
     * Null until onViewCreated runs, which is why runContractPayCallback checks it before use.
     */
    protected YYWebViewGroup webViewGroup;

    public static WebViewBottomSheetDialog newInstance(String url, String from) {
        WebViewBottomSheetDialog webViewBottomSheetDialog = new WebViewBottomSheetDialog();//设置参数
        Bundle args = new Bundle();
        args.putString(WEBVIEW_URL, url);
        args.putString(FROM, from);
        webViewBottomSheetDialog.setArguments(args);
        return webViewBottomSheetDialog;
    }

    @Override
    public void close() {
         // Dismissal is skipped when the activity is gone or finishing. Any exception from dismiss
         // is printed rather than propagated.
         if (getActivity() != null && !getActivity().isFinishing()){
             try {
                 dismiss();
             }catch (Exception e){
                 e.printStackTrace();
             }
         }
    }

    @Override
    public String getTrace() {
        // A missing source tag is reported as an empty string instead of null.
        return from == null ? "" : from;
    }


    public void runContractPayCallback() {
        if (webViewGroup != null) {
            // Passes a javascript: URL that calls contractPayCallback to the web view group;
            // nothing happens before the view is created.
            webViewGroup.loadUrl("javascript:contractPayCallback()");
        }
    }


    private String url;
    private String from;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
    }


    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), R.layout.activity_vip_dialog, null);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
            // Night mode uses light status-bar icons and the night navigation colour. Otherwise
            // icons are dark unless the skin value is 5, and missing settings count as day mode
            // with dark icons.
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_remove_ad_night)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(readSettingInfo == null || (readSettingInfo != null && readSettingInfo.getSkin() != 5))
                        .navigationBarColor(R.color.color_white)
                        .init();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        webViewGroup = view.findViewById(R.id.webview);

        Bundle bundle = getArguments();
        // The URL has to be read before loadUrl below; without arguments url stays null, and that
        // null is what gets loaded.
        if (bundle != null) {
            url = bundle.getString(WEBVIEW_URL);
            from = bundle.getString(FROM);
        }
        titleView = view.findViewById(R.id.top_bar_title);
        view.findViewById(R.id.top_bar_l_button).setOnClickListener(v -> onBackClicked(v));
        // Registers this fragment for each listener role it implements, so the methods below
        // receive the web view's callbacks.
        webViewGroup.setPageStateListener(this);
        webViewGroup.setPageLoadListener(this);
        webViewGroup.setTraceListener(this);
        webViewGroup.setCloseNewBookEvent(this);
        webViewGroup.loadUrl(url);
    }


    /**
     * 返回键点击事件
     */
    private void onBackClicked(View v) {
        // Taps in quick succession are ignored, as are taps while the activity is gone or
        // finishing.
        if (ClickUtil.isFastDoubleClick() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dismiss();
    }

    @Override
    public void onPageFinished(String title, boolean canGoBack) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart because the dialog and its bottom-sheet container exist by
        // then; without a dialog nothing is adjusted.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) return;
        View view = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null && getActivity() != null) {
            try {
                ReadSettingInfo readSettings = ReadConfigManager.getInstance().getReadSettings();
                if (readSettings != null && readSettings.isNight()) {
                    // In night mode a mask view over the page is shown; in day mode it is hidden.
                    view.findViewById(R.id.webview_mask).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.webview_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // transparent background
            view.setBackgroundColor(Color.TRANSPARENT);
            // The default sheet height is 480 dp converted to pixels. The coin count defaults to 0
            // when none is stored, and the condition below null-checks each level of the exchange
            // config before comparing.
            int height = DisplayUtils.dp2px(480);
            int coinNum = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_coin_num", 0);
            // taller sheet when the user's coins are below the exchange minimum and the benefit switch is on
            if (ReadConfigManager.getInstance().getExchangeChange() != null &&
                    ReadConfigManager.getInstance().getExchangeChange().getExchangePay() != null &&
                    ReadConfigManager.getInstance().getExchangeChange().getExchangePay().getMinCoin() > coinNum
                    && ReadConfigManager.getInstance().getExchangeChange().getExchangePay().getBenefitSw() != null
                    && ReadConfigManager.getInstance().getExchangeChange().getExchangePay().getBenefitSw().getStatus() == 1) {
                // For example, with a stored coin count of 40, a minimum of 100 and switch status
                // 1, the sheet grows to 560 dp; a count of 100 or more keeps 480 dp.
                height = DisplayUtils.dp2px(560);
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);

            // Disabling drag and setting the peek height to the full sheet height keeps the sheet
            // open at its whole size, instead of a collapsed state the user could pull.
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            behavior.setDraggable(false);
            behavior.setPeekHeight(height);
        }
    }

    /**
     * The remaining web view callbacks take no action in this sheet.
     */
    @Override
    public void checkGoBack(boolean canGoBack) {

    }

    @Override
    public void onTouchMove() {

    }

    @Override
    public void onTouchUp() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRecvError() {

    }

    @Override
    public void onWebViewProgressChanged(int progress) {

    }

    @Override
    public void onRenderProcessGone() {

    }
}
