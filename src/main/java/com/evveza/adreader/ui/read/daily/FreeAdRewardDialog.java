/*
 * Offers a period of reading without ads in return for watching a rewarded video all the way
 * through, as a red-themed variant of BaseRewardSheet. The factory puts the gift duration and
 * duration type into the fragment arguments. The view setup shows a slogan and a duration line
 * built from those values and the inherited openTime. When the video closes, an incomplete watch
 * only prompts the user to keep watching, while a complete one shows a success toast worded to
 * match the sheet. On reward, an end time is saved and a per-day completion counter in
 * RewardAdCache is raised by one.
 */
package com.evveza.adreader.ui.read.daily;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.RewardAdCache;
import com.evveza.sea.ad.AdManager;

import app.ad.AdKvStore;

public class FreeAdRewardDialog extends BaseRewardSheet {

    /**
     * Type 1 formats giftDuration through Util.Time.getTimeDesc. Type 2 promises the whole day
     * when openTime is before the value from getCurrentSpecifyTimeMills(22), and two hours
     * otherwise. Any other type yields an empty line.
     */
    private String getRewardTimeText() {
        switch (giftDurationType) {
            case 1:
                return Util.Time.getTimeDesc(giftDuration) + "无广告纯净阅读！";
            case 2:
                return openTime < Util.Time.getCurrentSpecifyTimeMills(22) ? "当天无广告纯净阅读！" : "2小时无广告纯净阅读！";
        }
        return "";
    }

    private String getSloganText() {
        return "完整观看小视频，立享";
    }

    /**
     * Values go into fragment arguments rather than fields, because the framework keeps arguments
     * when it re-creates the fragment.
     */
    public static BaseRewardSheet newInstance(int giftDuration, int durationType) {
        FreeAdRewardDialog fragment = new FreeAdRewardDialog();
        Bundle args = new Bundle();
        args.putInt("gift_duration", giftDuration);
        args.putInt("gift_duration_type", durationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getSheetColor(int theme) {
        // Themes 6 and 5 get their own red shades. Every other theme value falls back to the
        // normal red.
        if (theme == 6) {
            // 夜间模式
            return R.color.color_pop_nav_red_night;
        } else if (theme == 5) {
            // 护眼模式
            return R.color.color_pop_nav_red_brown;
        } else {
            return R.color.color_pop_nav_red_normal;
        }
    }

    @Override
    protected String getRewardType() {
        // Reward kind for this sheet; VipRewardDialog returns "2".
        return "1";
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable android.os.Bundle savedInstanceState) {
        // The views set below are inherited and are not assigned in this class, so the super call
        // must run before them.
        super.onViewCreated(view, savedInstanceState);
        titleImage.setImageResource(R.mipmap.ad_img_pop_dialog_free);
        backgroundImage.setImageResource(R.mipmap.ad_bg_pop_dialog_red);
        confirmButton.setBackground(ContextCompat.getDrawable(AdManager.getContext(), R.drawable.background_daily_reward_style1));
        confirmButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_E84931, null));
        view.findViewById(R.id.daily_reward_top_img).setVisibility(View.GONE);
        descPrefix.setText(getSloganText());
        descText.setText(getRewardTimeText());
    }

    @Override
    protected void onAdClosed(boolean complete) {
        // A partial watch grants nothing here, and the return skips the success wording.
        if (!complete) {
            ToastUtil.show(AdManager.getContext(), "未达到时长无法获取奖励，请继续观看", Toast.LENGTH_SHORT);
            return;
        }
        // Same type split and openTime check as getRewardTimeText, so the toast agrees with what
        // the sheet promised. Types other than 1 and 2 show no toast.
        switch (giftDurationType) {
            case 1:
                ToastUtil.show(AdManager.getContext(), "观看成功，" + Util.Time.getTimeDesc(giftDuration) + "内阅读页免广告", Toast.LENGTH_SHORT);
                break;
            case 2:
                String freeTime = openTime < Util.Time.getCurrentSpecifyTimeMills(22) ? "观看成功，当天阅读页免广告" : "观看成功，2小时内阅读页免广告";
                ToastUtil.show(AdManager.getContext(), freeTime, Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    protected void onRewardGranted() {
        // Minutes become milliseconds added to now; for example, a 30-minute reward saves now +
        // 1,800,000 ms.
        long endTime = getRewardDuration() * 60000L + System.currentTimeMillis();
        AdKvStore.saveRewardVideoViewTime(endTime);
        if (AdManager.DebugConfig.enabled) {
            YYLog.logE("float_window_reward", "获取激励成功，赠送时长截止时间为：" + Util.Time.millis2String(endTime));
        }
        // The counter is stored as the current date, an underscore and a count. The count read
        // back for the current day is incremented, so a stored 2 becomes "_3" after the date.
        int floatDialogCount = Util.Time.getValueOfCurrentDay(MultiConfigHub.INSTANCE.get(RewardAdCache.class).getFloatDialogFreeFinishCount());
        MultiConfigHub.INSTANCE.get(RewardAdCache.class).setFloatDialogFreeFinishCount(YYUtils.getCurrDate("yyyy-MM-dd") + "_" + (floatDialogCount + 1));
    }
}
