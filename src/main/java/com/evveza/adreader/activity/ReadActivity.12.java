package com.evveza.adreader.activity;

import android.content.Context;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.share.ShareDialog;
import com.evveza.adreader.ui.bookdetail.BookDetailHelper;
import com.evveza.adreader.ui.bookdetail.BookDetailView;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.read.ReadHelper;
import com.evveza.adreader.ui.read.ReadOptions;
import com.evveza.adreader.ui.read.ReadSettingDialog;
import com.evveza.adreader.ui.read.ReadTipDialog;
import com.evveza.adreader.ui.read.quit.QuitDialog;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendDialog;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.PageListener;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.view.ToastHelper;
import com.evveza.adreader.view.dlg.TipDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;

import ad.reward.AdCallbackDispatcher;
import adcallback.AdRewardCallback;
import admodel.AdInfo;
import listener.ReadEvents;

public class ReadActivity extends BaseActivity implements ReadMenu.Listener, PageListener, ReadEvents.Listener, CoverView.CoverListener, BookDetailView.Listener, ReadHelper.Listener,
        QuitDialog.Callback, QuitRecommendDialog.Callback, ReadOptions.Listener, BookDetailHelper.Callback,
        ConfirmDialogFragment.Listener, ReadTipDialog.Listener, ShareDialog.ShareListener, ReadSettingDialog.Callback , TipDialog.Callback {

    private PageLoader pageLoader;
    private PageView pageView;
    private BookShelfItem bookShelfItem;
    private String bookTitle;
    private ReadMenu readMenu;
    private FloatCoinView floatCoinView;
    private AdFloatCoinView adFloatCoinView;
    private int lastSkin = 2;
    private TextView markTab;

    @RequiresApi(api = 21)
    @Override
    public void onClickSkin(int bgColor, int textColorC, int skin, boolean status, int pageStyle) {
        try {
            // Stores the page style, not the skin argument.
            lastSkin = pageStyle;
            pageLoader.applyTheme(skin, bgColor, textColorC, readMenu.isNight(), status, pageStyle);
            TextView chapterTab = findViewById(R.id.chapter_tab);
            chapterTab.setTextColor(textColorC);
            TextView marTab = findViewById(R.id.mark_tab);
            marTab.setTextColor(textColorC);
            if (pageLoader != null) {
                pageLoader.adPageController.select(pageStyle).apply(pageStyle, skin);
            }
            floatCoinView.applyTheme(pageStyle, bgColor, textColorC, bookTitle);
            if (adFloatCoinView != null) {
                adFloatCoinView.applyTheme(pageStyle);
            }
            loadPageLoadingImage(skin, readMenu.isNight());
            markTab.setTextColor(textColorC);
            hideSystemUi();
            applyReadTheme(pageStyle);
            updateNoNetTheme(pageStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickVideoIgnoreAd(int opentype) {
        // A new handler is built on every click; the callback below captures it to read the reward
        // interval later.
        RewardAdHandler rewardAdHandler = new RewardAdHandler(14, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        rewardAdHandler.setCallback(new AdRewardCallback() {
            private static void showRetryToast() {
                ToastHelper.show(AdSdk.getContext2(), "休息一下再试", 0);
            }

            @Override
            public void onReward(Context context, AdRequest2 adRequest) {
                if (pageLoader != null && pageLoader.adPageView != null) {
                    // Opentype 15 refreshes the ad page unconditionally; any other value refreshes
                    // it only when the current page's currentChapterIndex is 2.
                    if(opentype == 15){
                        pageLoader.adPageView.refresh();
                    }
                    else if (pageLoader.getCurrentPage() != null && pageLoader.getCurrentPage().currentChapterIndex == 2) {
                        pageLoader.adPageView.refresh();
                    }
                }
            }

            @Override
            public void onAdClose(boolean rewarded, boolean fromReward) {
                AdCallbackDispatcher.showRewardHint(this, rewarded, fromReward);
                // Only a rewarded close shows the ad-free toast and removes the reading-page ad;
                // other closes just pass through the dispatcher.
                if (rewarded) {
                    // The toast text comes from the handler's reward interval, so it always
                    // matches the ad-free period that handler reports.
                    String timeDesc = Util.Time.getTimeDesc(rewardAdHandler.getRewardIntervalMinutes());
                    ToastHelper.show(AdSdk.getContext2(), String.format("观看成功，%s内阅读页免广告", timeDesc), 0);
                    removeReadPageAd();
                }
            }

            @Override
            public void onAdShow(AdInfo adInfo) {
                AdCallbackDispatcher.onRewardGranted(this, adInfo);
            }

            @Override
            public void onAdPreload() {
                AdCallbackDispatcher.onAdPreload(this);
            }

            @Override
            public void onAdHide() {
                AdCallbackDispatcher.onAdComplete(this);
            }

            @Override
            public void onError(int code, String msg) {
                // The retry toast is posted through the shared handler instead of being shown
                // directly inside the error callback.
                YYHandler.getInstance().weakHandler.post(() -> showRetryToast());
            }
        });
        // Loading starts only after the callback is attached, so no event reaches a handler
        // without a callback.
        rewardAdHandler.load(this);
    }

    @Override
    public void onCloseScreenTime(int closeScreenTime) {
        scheduleSleepTimer(closeScreenTime);
    }

}
