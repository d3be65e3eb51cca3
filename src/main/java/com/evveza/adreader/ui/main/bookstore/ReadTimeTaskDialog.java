/*
 * Shows a bottom-sheet dialog that hosts a web page whose URL comes from the fragment arguments,
 * and passes the page's JavaScript calls back into the app. The page can start Alipay binding; the
 * result is posted to the UI thread and returned to the page through bindAliPayCallback. The
 * dialog is registered on EventBus from onCreate to onDestroy. A ClearEvent opens the benefit
 * screen and closes the dialog, and successful login events with selected codes make the page
 * refresh itself. onViewCreated styles the system bars and loads the page, while onStart sizes the
 * sheet and applies the night-mode mask.
 */
package com.evveza.adreader.ui.main.bookstore;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.ClearEvent;
import com.evveza.adreader.service.pay.AliPayManager;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.DeviceUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.util.Util;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadTimeTaskDialog extends YYBottomSheetDialogFragment implements YYCustomWebView.JsListener {

    /**
     * Assigned in onViewCreated and null before then, which runAliPayCallbackOnUi checks before
     * posting anything.
     */
    private YYWebViewGroup webViewGroup;

    /**
     * Moves the result onto the UI thread through YYHandler because evaluateJavascript acts on the
     * web view; nothing is posted while no web view exists.
     */
    private void runAliPayCallbackOnUi(boolean result, String msg, String alipay_account) {
        if (webViewGroup != null) {
            YYHandler.getInstance().runOnUi(() -> {
                callAliPayCallback(result, alipay_account, msg);
            });
        }
    }

    /**
     * On failure it shows a toast with msg, or a default failure text when msg is empty, and the
     * page gets the URL-decoded account string. On success the page always gets "1". The value is
     * placed between single quotes inside the script string.
     */
    private void callAliPayCallback(boolean result, String alipay_account, String msg) {
        if (!result) {
            if (TextUtils.isEmpty(msg)) msg = "支付宝绑定失败";
            ToastUtil.show(getContext(), msg, Toast.LENGTH_SHORT);
        }
        if (result) {
            alipay_account = "1";
        } else {
            alipay_account = AppInfoUtil.urlDecode(alipay_account);
        }
        this.webViewGroup.evaluateJavascript(String.format("javascript:bindAliPayCallback('%s')", alipay_account), null);
    }

    private void onCloseClicked(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * The URL travels in the arguments Bundle, so it is restored with the fragment when the
     * framework recreates it.
     */
    public static ReadTimeTaskDialog newInstance(String url) {
        ReadTimeTaskDialog dialog = new ReadTimeTaskDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void bindAliPay(String params) {
        // Returns silently when detached, since both the toast and the bind call need an activity;
        // when offline it only shows a toast and never starts binding.
        if (getActivity() == null) {
            return;
        }
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getActivity(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        AliPayManager.getInstance().bindAliPay(getActivity(), params, (result, msg, alipay_account) -> runAliPayCallbackOnUi(result, alipay_account, msg));
    }

    @Override
    public void share(String channelType, int mediaType, String description, String url, String imageUrl) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the YYDialog2 theme before the dialog is built.
        setStyle(0, R.style.YYDialog2);
        // Pairs with the unregister in onDestroy, so the fragment receives events for its whole
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.dialog_read_time_task_h5, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetClickBtnEvent(ClearEvent event) {
        // Uses the same "30-12-1" id that onViewCreated logs on show, then closes the dialog.
        BenefitActivity.startBenefitActivity(getActivity(), "30-12-1");
        dismissAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(BusBooleanEvent event) {
        // Only successful events with code 100, 102, 104 or 105 run refreshCurrentPage in the
        // page; any other code, or a failed event, is ignored.
        if (event.success) {
            switch (event.code) {
                case 102:
                case 100:
                case 105:
                case 104:
                    webViewGroup.getmWebView().loadUrl("javascript:refreshCurrentPage()");
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Without a dialog there is no sheet to size, so nothing is changed.
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null && getActivity() != null) {
            try {
                ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
                // The layout's mask view is shown in night mode and hidden otherwise; any failure
                // while looking it up is only logged.
                if (readSettings != null && readSettings.isNight()) {
                    bottomSheet.findViewById(R.id.read_time_mask).setVisibility(View.VISIBLE);
                } else {
                    bottomSheet.findViewById(R.id.read_time_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Makes the sheet container transparent so only the inflated layout paints a
            // background.
            bottomSheet.setBackgroundColor(0X00000000);
            // taller sheet on matching devices running API level 29 or later
            float dp2px = 265f;
            if (DeviceUtil.DeviceBrand.isSpecialBrand() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                dp2px = 300f;
            }
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            // Converts the height from dp to pixels: 265 by default, 300 on matching devices.
            params.height = Util.Size.dp2px(dp2px);
            bottomSheet.setLayoutParams(params);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            // A peek height equal to the full height makes the sheet open fully expanded, and
            // setHideable(false) stops it being dragged away, so it closes only through dismiss
            // calls such as the close button.
            behavior.setPeekHeight(params.height);
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status-bar and navigation-bar colours follow night mode; ImmersionBar errors are only
        // logged.
        ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
        try {
            if (readSettings != null && readSettings.isNight()) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_remove_ad_night).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_white).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = getArguments();
        // Falls back to an empty URL when no arguments were set.
        String url = "";
        if (bundle != null) {
            url = bundle.getString("url");
        }
        view.findViewById(R.id.read_time_close).setOnClickListener(this::onCloseClicked);
        webViewGroup = view.findViewById(R.id.read_time_webview);
        webViewGroup.setPageStateListener(new YYCustomWebView.PageStateListener() {
            @Override
            public void showLoading() {

            }

            @Override
            public void onPageFinished(String url, boolean isOk) {

            }

            @Override
            public void onRecvError() {

            }

            @Override
            public void onRenderProcessGone() {

            }

            @Override
            public void onWebViewProgressChanged(int progress) {

            }
        });
        // The web view renders in software and gets a transparent background so the sheet layout
        // behind it shows through.
        webViewGroup.getmWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webViewGroup.getmWebView().setBackgroundColor(0x00000000);
        // The dialog itself receives the page's JavaScript calls, such as bindAliPay and share.
        webViewGroup.getmWebView().setJsListener(this);
        webViewGroup.loadUrl(url);
        // Logs a show event under "30-12-1" with no extra fields each time the view is created.
        BiStoreEngine.getInstance().addBiData("30-12-1", "show", new HashMap<>());
    }
}
