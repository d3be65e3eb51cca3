package com.evveza.unlock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.binding.ChapterUnlockPayingSuperBinding;

import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.Util;
import com.evveza.unlock.view.logic.base.UnlockActionListener;
import com.ifnovel.read.R;

/**
 * Paying page of a "super unlock" chapter (root of chapter_unlock_paying_super_layout): one video
 * unlocks the next unlockPer chapters (unlockUsed of unlockTotal used today); the chapter can
 * also be bought with coins or read with VIP.
 */
public class ChapterUnlockPayingSuperView extends RelativeLayout {

    private final ChapterUnlockPayingSuperBinding binding;
    private UnlockActionListener listener;

    public ChapterUnlockPayingSuperView(Context context) {
        this(context, null);
    }

    public ChapterUnlockPayingSuperView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ChapterUnlockPayingSuperBinding.inflate(LayoutInflater.from(context), this, true);
        binding.btSuperWatchVideo.setOnClickListener(this::onVideoClick);
        binding.llBuyingChapter.setOnClickListener(this::onBuyClick);
        binding.tvBuyingChapter.setOnClickListener(this::onBuyClick);
        binding.llSuperBuyingVip.setOnClickListener(this::onVipClick);
        binding.tvSuperBuyingVip.setOnClickListener(this::onVipClick);
        binding.llSubscribe.setOnClickListener(this::onVipClick);
        binding.tvSubscribe.setOnClickListener(this::onVipClick);
    }

    public void setListener(UnlockActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the video offer while unlocks are left today, and the coin price with the balance.
     */
    public void bindPayInfo(ChapterContent2 page) {
        DLChapterPayInfo info = page == null ? null : page.getPayInfo();
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int left = info.getUnlockTotal() - info.getUnlockUsed();
        boolean video = left > 0;
        binding.btSuperWatchVideo.setVisibility(video ? VISIBLE : GONE);
        binding.btSuperWatchVideo.setText("Watch a video to unlock " + info.getUnlockPer() + " chapters");
        binding.payingPrompt.setText(video
                ? "Video unlocks left today: " + left
                : "No video unlocks left today");
        binding.payingPrice.setText(Util.getApp().getString(R.string.use_coin_unlock_num, String.valueOf(info.getPrice())));
        binding.payingBalance.setText("Balance: " + info.getBalance() + " coins");
        boolean enough = info.getBalance() >= info.getPrice();
        binding.tvBuyingChapter.setText(enough ? "Buy this chapter" : "Recharge and buy");
        binding.tvSuperBuyingVip.setText(Util.getApp().getString(R.string.vip_open));
    }

    /** Moves the page content down by the given pixels (the reader's top offset). */
    public void setTopMargin(int topMargin) {
        ViewGroup.LayoutParams params = binding.rlSuperUnlockWrapper.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) params;
            if (margins.topMargin != topMargin) {
                margins.topMargin = topMargin;
                binding.rlSuperUnlockWrapper.setLayoutParams(margins);
            }
        }
    }

    public void applyTheme(int theme) {
        binding.getRoot().setBackgroundResource(PayingTheme.backgroundRes(theme));
        int color = PayingTheme.textColor(theme);
        for (TextView text : new TextView[]{binding.payingPrice, binding.payingBalance, binding.payingPrompt,
                binding.tvBuyingChapter, binding.tvSuperBuyingVip, binding.tvSubscribe}) {
            text.setTextColor(color);
        }
    }

    private void onVideoClick(View v) {
        if (ClickUtil.isFastDoubleClick() || listener == null) {
            return;
        }
        listener.onWatchAd(false, 1);
    }

    private void onBuyClick(View v) {
        if (ClickUtil.isFastDoubleClick() || listener == null) {
            return;
        }
        listener.onBuy(binding.ivSelectIcon.isChecked());
    }

    private void onVipClick(View v) {
        if (ClickUtil.isFastDoubleClick() || listener == null) {
            return;
        }
        listener.onRecharge();
    }
}
