/*
 * Runs the unlock panel of a super paid chapter with ChapterUnlockPayingSuperView, in the same way
 * as the normal paid logic: inflate into a ViewStub, bind to the request's page, and answer the
 * view's watch-ad, buy and recharge buttons. It uses its own click event ids and records a show
 * event on every bind. On a reward it first saves the chapter's super-unlock range in ReadActivity
 * and then marks the chapter bought. Handlers read the context stored by createView and skip their
 * work when the request, page or pay info is missing.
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
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.evveza.sea.ad.utils.RewardToast;
import com.evveza.unlock.view.ChapterUnlockPayingSuperView;
import com.evveza.unlock.view.logic.base.AbstractUnlockLogic;
import com.evveza.unlock.view.logic.base.UnlockActionListener;

import java.util.HashMap;

/**
 * 超级付费章
 */
public class ChapterSuperPayingLogic extends AbstractUnlockLogic implements UnlockActionListener {

    /**
     * Null until inflateView runs. setProgress and setPosition check it but bindView does not, so
     * createView must come before start.
     */
    ChapterUnlockPayingSuperView superView;

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        if (superView != null) {
            superView.setTopMargin(progress);
        }
    }

    @Override
    protected View inflateView(Context context, ViewStub viewStub) {
        // The layout must be set before inflate. A ViewStub inflates only once and replaces itself
        // in its parent.
        viewStub.setLayoutResource(R.layout.chapter_unlock_paying_super_layout);
        superView = (ChapterUnlockPayingSuperView) viewStub.inflate();
        viewStub.setVisibility(View.VISIBLE);
        return superView;
    }

    @Override
    public void setPosition(int position) {
        if (superView != null) {
            superView.applyTheme(position);
        }
    }

    @Override
    public void bindView() {
        if (request == null || request.page == null) {
            return;
        }
        // A show event is recorded on every bindView call. The listener is set before the page is
        // bound.
        BiStoreEngine.getInstance().addBiData("12-8-1", "show", new HashMap<>());
        superView.setListener(this);
        superView.bindPayInfo(request.page);
    }

    @Override
    public void onCancel() {
    }

    /**
     * Each click builds a new RewardAdHandler that replaces the previous one, with this object as
     * its callback.
     */
    @Override
    public void onWatchAd(boolean isFullScreenAd, int chooseCnt) {
        if (request != null && request.page != null) {
            BiStoreEngine.getInstance().addBiData("12-8-1", "click", new HashMap<>());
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
            BiStoreEngine.getInstance().addBiData("12-9-1", "click", new HashMap<>());
            String vipUrl = request.page.getPayInfo().getVipUrl();
            // A null or empty VIP URL on the pay info falls back to the app-wide one from
            // AppConfigCache.
            if (TextUtils.isEmpty(vipUrl)) {
                vipUrl = AppConfigCache.getInstance().getVipUrl();
            }
            // Example: "/vip" becomes "/vip?&recharge_and_buy=1", and "/vip?a=1" becomes
            // "/vip?a=1&recharge_and_buy=1". A URL that already carries the flag is unchanged.
            if (!vipUrl.contains("?")) {
                vipUrl += "?";
            }
            if (!vipUrl.contains("recharge_and_buy=1")) {
                vipUrl += "&recharge_and_buy=1";
            }
            ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", vipUrl, "12-9-1");
        }
    }

    @Override
    public void onBuy(boolean isAutoBuy) {
        if (request != null && request.page != null && request.page.getPayInfo() != null) {

            // Any host other than ReadActivity ignores the click, since the context is cast to it
            // below.
            if (!(context instanceof ReadActivity)) {
                return;
            }
            // The same balance test runs twice: first to choose the event (12-11-2 when
            // affordable, 12-10-1 when not), then to choose the action. For example, a balance of
            // 30 against a price of 30 counts as affordable.
            if (request.page.getPayInfo().getBalance() >= request.page.getPayInfo().getPrice()) {
                BiStoreEngine.getInstance().addBiData("12-11-2", "click", new HashMap<>());
            } else {
                BiStoreEngine.getInstance().addBiData("12-10-1", "click", new HashMap<>());
            }
            if (request.page.getPayInfo().getBalance() >= request.page.getPayInfo().getPrice()) {
                //余额够
                ChapterApi.instance().setInBuyView(true);

                // The context must also be a BuyFlowHelper.BuyFlowCallback, or this cast throws.
                // It is set up before buy is called.
                BuyFlowHelper.setup(2, (BuyFlowHelper.BuyFlowCallback) context);
                BuyFlowHelper.buy(context, isAutoBuy);
            } else {
                String rechargeUrl = request.page.getPayInfo().getRechargeUrl() + "&auto_buy=" + isAutoBuy;
                // The auto-buy choice is appended as "&auto_buy=true" or "&auto_buy=false". In
                // both branches it is then stored on the activity as 1 or 0.
                ChapterApi.instance().startRechargeWebView(context, 2, "充值", rechargeUrl, "12-10-1");
            }
            ((ReadActivity) context).setIsAutoBuy(isAutoBuy ? 1 : 0);
        }
    }

    /**
     * Uses the stored context rather than the argument, and only when pay info exists. It saves
     * the unlock range for the pay info's chapter id and unlock-per value, then reports the buy as
     * succeeded and shows a success toast.
     */
    @Override
    public void onReward(Context context, AdRequest2 adRequest2) {
        if (request != null && request.page != null && request.page.getPayInfo() != null) {
            ((ReadActivity) getContext()).saveSuperUnlockRange(request.page.getPayInfo().getChapterId(), request.page.getPayInfo().getUnlockPer(), true, true);
            ((ReadActivity) getContext()).buySucceed(2);//购买成功
            RewardToast.showRewardSuccessToast();
        }

    }
}
