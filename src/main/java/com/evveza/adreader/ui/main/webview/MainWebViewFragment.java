/*
 * Hosts a web page inside a pull-to-refresh container and loads the URL that newInstance put into
 * the argument bundle once the view exists. The fragment registers with DialogManagerHolder when
 * its view is created and removes itself on detach. On resume, and when it is shown or hidden, it
 * reads static flags on WebViewJsBridge and EvveZaApplication. Pending page scripts then run as
 * "javascript:" URLs, a reward coin event may be posted, and a welfare flag forces a full reload
 * of the stored URL. The other public methods let callers reload the page, stop loading, or call
 * named page functions.
 */
package com.evveza.adreader.ui.main.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.event.RewardCoinEvent;
import com.evveza.adreader.util.RaffleDialogManager;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.common.base.YYBasePageFragment;

import org.greenrobot.eventbus.EventBus;

import app.buy.DialogManagerHolder;

public class MainWebViewFragment extends YYBasePageFragment {

    /**
     * Argument key that newInstance writes and onViewCreated reads, so both must use this same
     * constant.
     */
    private static final String URL_KEY = "WEBVIEW_URL";
    /**
     * Stays null until onViewCreated reads the arguments, and stays null if the fragment was built
     * without them.
     */
    private String url;

    protected YYWebViewGroup webViewGroup;
    protected SwipeRefreshLayout refreshLayout;

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_webview;
    }

    @Override
    protected void onLazyLoad() {

    }

    private void onReloadClick(View view) {
        webViewGroup.reload();
    }

    private void onRefresh() {
        webViewGroup.reload();
        // Hides the swipe spinner a fixed 600 ms after the reload starts, whether or not the page
        // has finished by then.
        refreshLayout.postDelayed(this::stopRefresh, 600);
    }

    private void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(URL_KEY);
        }
        webViewGroup = mRootView.findViewById(R.id.wf_webview);
        LinearLayout llError = mRootView.findViewById(R.id.wf_ll_error);
        refreshLayout = mRootView.findViewById(R.id.wf_rll_sj);
        refreshLayout.setColorSchemeResources(R.color.refresh);
        // The error layout and the refresh layout are passed to the web view along with the
        // listener. Of the listener's callbacks only onPageFinished acts, and it forwards to the
        // group.
        webViewGroup.getmWebView().setPageStateListener(new YYCustomWebView.PageStateListener() {
            @Override
            public void showLoading() {

            }

            @Override
            public void onRecvError() {

            }

            @Override
            public void onPageFinished(String url, boolean success) {
                MainWebViewFragment.this.webViewGroup.onPageFinished();
            }

            @Override
            public void onRenderProcessGone() {

            }

            @Override
            public void onWebViewProgressChanged(int progress) {

            }
        }, llError, refreshLayout);

        TextView tvReload = mRootView.findViewById(R.id.tv_reload_fram);
        tvReload.setOnClickListener(this::onReloadClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // Runs after the page-state listener is set, so the listener also sees the first load
        // finish.
        webViewGroup.loadUrl(url);
        // Paired with the remove in onDetach; in between, the holder keeps a reference to this
        // fragment.
        DialogManagerHolder.getInstance().push(this);
    }

    /**
     * The URL travels in the fragment arguments, which the framework restores when it recreates
     * the fragment.
     */
    public static MainWebViewFragment newInstance(String url) {
        MainWebViewFragment webViewFragment = new MainWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DialogManagerHolder.getInstance().remove(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // With no activity nothing happens, so the dialog and the welfare reload both wait for a
        // later call.
        if (getActivity() == null) {
            return;
        }

        // This runs for both hiding and showing, because it comes before the hidden check.
        RaffleDialogManager.getInstance().showDialogDelayed(getActivity(), 50L);

        // The reload uses the original URL and clears the shared flag, so whichever of this method
        // or onResume sees the flag first does the reload, once.
        if (EvveZaApplication.isWelfareNeedRefresh) {
            webViewGroup.loadUrl(url);
            EvveZaApplication.isWelfareNeedRefresh = false;
        }

        // The page's showSignInDialog function is called only when the fragment becomes visible.
        if (!hidden) {
            if (webViewGroup != null) {
                webViewGroup.loadUrl("javascript:showSignInDialog()");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // JS, network and timers are resumed before any pending scripts below are sent to the
        // page.
        webViewGroup.resumeJs();
        webViewGroup.resumeNetwork();
        webViewGroup.resumeTimers();
        // The pending script runs once because the flag is cleared right after. A coin event is
        // posted only in this branch and only for a positive amount. pendingEventCode is then
        // zeroed so the same coins are not posted twice.
        if (WebViewJsBridge.pendingPageJs) {
            webViewGroup.loadUrl("javascript:" + WebViewJsBridge.pendingPageJsCode);
            WebViewJsBridge.pendingPageJs = false;
            if (WebViewJsBridge.pendingEventCode > 0) {
                EventBus.getDefault().post(new RewardCoinEvent(WebViewJsBridge.rewardCoinState, WebViewJsBridge.pendingEventCode, "", ""));
                WebViewJsBridge.pendingEventCode = 0;
            }
        }
        // Separate from pendingPageJs: the script held in rewardExtra runs once, and then this
        // flag clears.
        if (WebViewJsBridge.needResumeOnAdClose) {
            webViewGroup.loadUrl("javascript:" + WebViewJsBridge.rewardExtra);
            WebViewJsBridge.needResumeOnAdClose = false;
        }
        if (EvveZaApplication.isWelfareNeedRefresh) {
            webViewGroup.loadUrl(url);
            EvveZaApplication.isWelfareNeedRefresh = false;
        }
    }

    /**
     * Runs the ad control callback the page registered (setAdControlCallBack). Does nothing for a
     * null or empty one. The script is not cleared, so each call
     * runs it again.
     */
    public void runCallbackScript() {
        if (!TextUtils.isEmpty(WebViewJsBridge.adControlCallback)) {
            if (webViewGroup != null) {
                webViewGroup.loadUrl("javascript:" + WebViewJsBridge.adControlCallback);
            }
        }
    }

    public void onBenefitReload(String pageName) {
        // Only the page name "benefit" reloads. The constant is the receiver of equals, so a null
        // name is ignored instead of throwing.
        if ("benefit".equals(pageName)) {
            webViewGroup.reload();
        }
    }


    public void onBenefitLogEvent(String pageName) {
        // Same "benefit" match as onBenefitReload, but this calls the page's recordBiLogByJs
        // function instead of reloading.
        if ("benefit".equals(pageName)) {
            webViewGroup.loadUrl("javascript:recordBiLogByJs()");
        }
    }

    /**
     * Kept off the name reloadDataByJs: DialogManagerHolder.notifyReloadData calls that name by
     * reflection on every pushed view, and this fragment has never answered it.
     */
    public void reloadDataByJs2() {
        webViewGroup.loadUrl("javascript:reloadDataByJs()");
    }

    public void reloadPage() {
        webViewGroup.reload();
    }

    public void reloadPageAgain() {
        webViewGroup.reload();
    }

    public void refreshWebView() {
        webViewGroup.reload();
    }

    public void refreshPage() {
        webViewGroup.reload();
    }

    public void stopWebView() {
        webViewGroup.stopLoading();
    }

    public void releaseWebView() {
        webViewGroup.stopLoading();
    }

}
