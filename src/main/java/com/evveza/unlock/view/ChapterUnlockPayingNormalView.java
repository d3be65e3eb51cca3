package com.evveza.unlock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.binding.ChapterUnlockPayingBinding;

import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.Util;
import com.evveza.unlock.view.logic.base.UnlockActionListener;
import com.ifnovel.read.R;

/**
 * Paying page of a normal paid chapter (root of chapter_unlock_paying_nromal_layout): price and
 * balance in coins, buy (with the auto-buy box), watch a video when allowed, or open VIP.
 */
public class ChapterUnlockPayingNormalView extends RelativeLayout {

    private final ChapterUnlockPayingBinding binding;
    private UnlockActionListener listener;
    private boolean showAd;

    public ChapterUnlockPayingNormalView(Context context) {
        this(context, null);
    }

    public ChapterUnlockPayingNormalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ChapterUnlockPayingBinding.inflate(LayoutInflater.from(context), this, true);
        binding.btPayingButton.setOnClickListener(this::onBuyClick);
        binding.llPayingVideo.setOnClickListener(this::onVideoClick);
        binding.tvPayingVideo.setOnClickListener(this::onVideoClick);
        binding.llPayingVip.setOnClickListener(this::onVipClick);
        binding.tvBuyVip.setOnClickListener(this::onVipClick);
        binding.llSubscribe.setOnClickListener(this::onVipClick);
        binding.tvSubscribe.setOnClickListener(this::onVipClick);
    }

    public void setListener(UnlockActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the chapter's price and the user's balance. The buy button says "buy" when the
     * balance covers the price, else "recharge and buy"; the video row only with showAd and a
     * chapter that allows videos.
     */
    public void bindPayInfo(ChapterContent2 page, boolean showAd) {
        this.showAd = showAd;
        DLChapterPayInfo info = page == null ? null : page.getPayInfo();
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        binding.payingPrice.setText(Util.getApp().getString(R.string.use_coin_unlock_num, String.valueOf(info.getPrice())));
        binding.payingBalance.setText("Balance: " + info.getBalance() + " coins");
        boolean enough = info.getBalance() >= info.getPrice();
        binding.btPayingButton.setText(enough ? "Buy this chapter" : "Recharge and buy");
        binding.payingPrompt.setText(info.getIsVipFree() == 1 ? "Free for VIP members" : "This chapter is paid");
        boolean video = showAd && info.getIsOpenVideo() == 1;
        binding.llPayingVideo.setVisibility(video ? VISIBLE : GONE);
        binding.tvPayingVideo.setText("Watch a video to unlock");
        binding.tvBuyVip.setText(Util.getApp().getString(R.string.vip_open));
    }

    /** Moves the page content down by the given pixels (the reader's top offset). */
    public void setTopMargin(int topMargin) {
        ViewGroup.LayoutParams params = binding.rlNormalPayWrapper.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) params;
            if (margins.topMargin != topMargin) {
                margins.topMargin = topMargin;
                binding.rlNormalPayWrapper.setLayoutParams(margins);
            }
        }
    }

    public void applyTheme(int theme) {
        binding.getRoot().setBackgroundResource(PayingTheme.backgroundRes(theme));
        int color = PayingTheme.textColor(theme);
        for (TextView text : new TextView[]{binding.payingPrice, binding.payingBalance, binding.payingPrompt,
                binding.tvPayingVideo, binding.tvBuyVip, binding.tvSubscribe}) {
            text.setTextColor(color);
        }
    }

    private void onBuyClick(View v) {
        if (ClickUtil.isFastDoubleClick() || listener == null) {
            return;
        }
        listener.onBuy(binding.ivSelectIcon.isChecked());
    }

    private void onVideoClick(View v) {
        if (ClickUtil.isFastDoubleClick() || listener == null || !showAd) {
            return;
        }
        listener.onWatchAd(false, 1);
    }

    private void onVipClick(View v) {
        if (ClickUtil.isFastDoubleClick() || listener == null) {
            return;
        }
        listener.onRecharge();
    }
}
