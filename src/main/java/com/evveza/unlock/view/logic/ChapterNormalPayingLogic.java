/*
 * Runs the unlock panel of a normal paid chapter: it inflates ChapterUnlockPayingNormalView into a
 * ViewStub, binds it to the request's page, and acts as the view's listener for the watch-ad, buy
 * and recharge buttons. A watch-ad click opens a reward video, and the reward tells ReadActivity
 * the chapter was bought. A buy click starts the buy flow or opens recharge, depending on the
 * balance, and a recharge click opens the VIP page. Each handler first records a click event
 * through BiStoreEngine. It reads the context stored by createView and does nothing when the
 * request or its page is missing.
 */
package com.evveza.unlock.view.logic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import app.buy.BuyFlowHelper;

import com.ifnovel.read.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.evveza.sea.ad.utils.RewardToast;
import com.evveza.unlock.view.ChapterUnlockPayingNormalView;
import com.evveza.unlock.view.logic.base.AbstractUnlockLogic;
import com.evveza.unlock.view.logic.base.UnlockActionListener;

import java.util.HashMap;

/**
 * 普通付费章
 */
public class ChapterNormalPayingLogic extends AbstractUnlockLogic implements UnlockActionListener {

    /**
     * Set by inflateView and null until then, which is why setProgress and setPosition check it.
     */
    ChapterUnlockPayingNormalView normalView;

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        if (normalView != null) {
            normalView.setTopMargin(progress);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWatchAd(boolean isFullScreenAd, int chooseCnt) {
        if (request != null && request.page != null) {
            BiStoreEngine.getInstance().addBiData("12-11-4", "click", new HashMap<>());
            String unlockUrl = AppUtils.buildUnlockUrl(context, request.page.getBookId(), request.page.getChapterId());
            // A new handler replaces any earlier one on each click. With this as its callback, an
            // earned reward reaches onReward below, while a close or an error is handled by the
            // base class.
            rewardAd = new RewardAdHandler(
                    19,
                    request.page.getBookId(), request.page.getChapterId(), unlockUrl);
            rewardAd.setCallback(this);
            // The context given to createView must be an Activity, or this cast throws.
            rewardAd.show((Activity) context);
        }
    }

    @Override
    public void onRecharge() {
        if (request != null && request.page != null && request.page.getPayInfo() != null) {
            // Any exception while building the URL or opening the page is caught and printed, and
            // the click then does nothing more.
            try {
                BiStoreEngine.getInstance().addBiData("12-11-5", "click", new HashMap<>());
                String vipUrl = request.page.getPayInfo().getVipUrl();
                // A null or empty VIP URL on the pay info falls back to the app-wide one from
                // AppConfigCache.
                if (TextUtils.isEmpty(vipUrl)) {
                    vipUrl = AppConfigCache.getInstance().getVipUrl();
                }
                // Example: "/vip" becomes "/vip?&recharge_and_buy=1", and "/vip?a=1" becomes
                // "/vip?a=1&recharge_and_buy=1". A URL that already carries the flag is left as it
                // is.
                if (!vipUrl.contains("?")) {
                    vipUrl += "?";
                }
                if (!vipUrl.contains("recharge_and_buy=1")) {
                    vipUrl += "&recharge_and_buy=1";
                }
                ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", vipUrl, "12-11-5");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBuy(boolean isAutoBuy) {
        if (request != null && request.page != null && request.page.getPayInfo() != null) {
            // Buying needs ReadActivity, because the context is cast to it below for the auto-buy
            // flag; any other host ignores the click.
            if (!(context instanceof ReadActivity)) {
                return;
            }
            DLChapterPayInfo payInfo = request.page.getPayInfo();
            // An equal balance is enough. With price 50, a balance of 50 starts the buy flow and a
            // balance of 49 opens recharge.
            if (payInfo.getBalance() >= payInfo.getPrice()) {
                //余额够
                ChapterApi.instance().setInBuyView(true);
                // The context must also be a BuyFlowHelper.BuyFlowCallback, or this cast throws.
                // The flow is set up with it before buy is called.
                BuyFlowHelper.setup(2, (BuyFlowHelper.BuyFlowCallback) context);
                BuyFlowHelper.buy(context, isAutoBuy);
                ((ReadActivity) context).setIsAutoBuy(isAutoBuy ? 1 : 0);
                BiStoreEngine.getInstance().addBiData("12-11-7", "click", new HashMap<>());
            } else {
                //余额不够
                String rechargeUrl = payInfo.getRechargeUrl() + "&auto_buy=" + isAutoBuy;
                // Recharge opens with the pay info's recharge URL plus "&auto_buy=true" or
                // "&auto_buy=false". The choice is also stored on the activity as 1 or 0.
                ChapterApi.instance().startRechargeWebView(context, 2, "充值", rechargeUrl, "12-11-6");
                ((ReadActivity) context).setIsAutoBuy(isAutoBuy ? 1 : 0);
                BiStoreEngine.getInstance().addBiData("12-11-6", "click", new HashMap<>());
            }
        }
    }

    @Override
    public void setPosition(int position) {
        if (normalView != null) {
            normalView.applyTheme(position);
        }
    }

    @Override
    protected View inflateView(Context context, ViewStub viewStub) {
        // The layout must be set before inflate. A ViewStub inflates only once and replaces itself
        // in its parent, so this runs once per stub.
        viewStub.setLayoutResource(R.layout.chapter_unlock_paying_nromal_layout);
        normalView = (ChapterUnlockPayingNormalView) viewStub.inflate();
        viewStub.setVisibility(View.VISIBLE);
        return normalView;
    }

    @Override
    public void bindView() {
        // Without a page, neither the pay info nor the listener is set on the view.
        if (request == null || request.page == null) {
            return;
        }
        // The request's showAd flag goes to the view together with the page.
        normalView.bindPayInfo(request.page, request.showAd);
        normalView.setListener(this);
    }

    /**
     * The reward handler calls this when the video is earned. The context argument, not the stored
     * one, is cast to ReadActivity and told the chapter was bought, and then a success toast is
     * shown. There is no check on the request here.
     */
    @Override
    public void onReward(Context context, AdRequest2 adRequest2) {
        ((ReadActivity) context).buySucceed(2);//购买成功
        RewardToast.showRewardSuccessToast();
    }

}
