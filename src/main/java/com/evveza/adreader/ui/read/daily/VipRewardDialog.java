/*
 * Grants VIP privileges for a time in return for a fully watched rewarded video, as a black-themed
 * variant of BaseRewardSheet. It follows the same flow as FreeAdRewardDialog, with arguments from
 * the factory, a slogan and a duration line, and toasts on close. The difference is what a reward
 * does: it sets the VIP expiry date through AdManager instead of saving a view time. It then
 * raises the same per-day completion counter in RewardAdCache.
 */
package com.evveza.adreader.ui.read.daily;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.RewardAdCache;
import com.evveza.sea.ad.AdManager;

import java.util.Date;

public class VipRewardDialog extends BaseRewardSheet {

    /**
     * Type 1 formats giftDuration. Type 2 offers the whole day if the sheet opened before the
     * getCurrentSpecifyTimeMills(22) value, and two hours otherwise. Other types give an empty
     * line.
     */
    private String getRewardTimeText() {
        switch (giftDurationType) {
            case 1:
                return Util.Time.getTimeDesc(giftDuration) + "VIP特权";
            case 2:
                return openTime < Util.Time.getCurrentSpecifyTimeMills(22) ? "当天VIP特权" : "2小时VIP特权";
        }
        return "";
    }

    private String getSloganText() {
        return "完整观看小视频，立享";
    }

    /**
     * Arguments are kept when the fragment is re-created, unlike constructor parameters.
     */
    public static BaseRewardSheet newInstance(int giftDuration, int durationType) {
        VipRewardDialog fragment = new VipRewardDialog();
        Bundle args = new Bundle();
        args.putInt("gift_duration", giftDuration);
        args.putInt("gift_duration_type", durationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getSheetColor(int theme) {
        // Night (6) and eye-care (5) themes get matching black shades, and every other theme gets
        // the normal one.
        if (theme == 6) {
            // 夜间模式
            return R.color.color_pop_nav_black_night;
        } else if (theme == 5) {
            // 护眼模式
            return R.color.color_pop_nav_black_brown;
        } else {
            return R.color.color_pop_nav_black_normal;
        }
    }

    @Override
    protected String getRewardType() {
        // Reward kind for this sheet, distinct from the "1" used by FreeAdRewardDialog.
        return "2";
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable android.os.Bundle savedInstanceState) {
        // Inherited views must be set up by the super call first; unlike the ad-free sheet, the
        // confirm button keeps its base styling.
        super.onViewCreated(view, savedInstanceState);
        titleImage.setImageResource(R.mipmap.ad_img_pop_dialog_vip);
        backgroundImage.setImageResource(R.mipmap.ad_bg_pop_dialog_black);
        descPrefix.setText(getSloganText());
        descText.setText(getRewardTimeText());
    }

    @Override
    protected void onAdClosed(boolean complete) {
        // Without a complete watch, only a keep-watching toast is shown and no reward wording
        // follows.
        if (!complete) {
            ToastUtil.show(AdManager.getContext(), "未达到时长无法获取奖励，请继续观看", Toast.LENGTH_SHORT);
            return;
        }
        // Mirrors getRewardTimeText so that the toast names the same privilege period that the
        // sheet displayed.
        switch (giftDurationType) {
            case 1:
                ToastUtil.show(AdManager.getContext(), "观看成功，获得" + Util.Time.getTimeDesc(giftDuration) + "VIP特权", Toast.LENGTH_SHORT);
                break;
            case 2:
                String freeTime = openTime < Util.Time.getCurrentSpecifyTimeMills(22) ? "观看成功，获得当天VIP特权" : "观看成功，获得2小时VIP特权";
                ToastUtil.show(AdManager.getContext(), freeTime, Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    protected void onRewardGranted() {
        int min = getRewardDuration();
        Date date = new Date();
        // The 60000L literal makes the product a long, so large minute counts do not overflow int
        // arithmetic.
        long durationMillis = min * 60000L;
        date.setTime(System.currentTimeMillis() + durationMillis);
        AdManager.setVipExpireDate(date);
        if (AdManager.DebugConfig.enabled) {
            // The logged end time reads the clock again, so it can differ by a few milliseconds
            // from the date passed to setVipExpireDate.
            YYLog.logE("float_window_reward", "获取激励成功，赠送时长截止时间为：" + Util.Time.millis2String(durationMillis + System.currentTimeMillis()));
        }
        // Same date-plus-count format as in FreeAdRewardDialog, so both sheets add to one shared
        // daily counter.
        int floatDialogCount = Util.Time.getValueOfCurrentDay(MultiConfigHub.INSTANCE.get(RewardAdCache.class).getFloatDialogFreeFinishCount());
        MultiConfigHub.INSTANCE.get(RewardAdCache.class).setFloatDialogFreeFinishCount(YYUtils.getCurrDate("yyyy-MM-dd") + "_" + (floatDialogCount + 1));
    }
}
