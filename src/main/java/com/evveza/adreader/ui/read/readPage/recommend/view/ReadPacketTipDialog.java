/*
 * Shows a dialog offering coins for watching a rewarded ad, and logs its lifecycle as
 * BiStoreEngine events. Building the dialog inflates the layout, wires the close and container
 * taps, and logs a show event; showDialog then attaches the caller's listener and shows it. A
 * container tap, with an Activity context, builds a fresh RewardAdHandler and plays the ad. The
 * ad's close callback records whether the reward was earned, dismisses on success and reports the
 * result. The shared rewarded flag decides whether dismiss logs the close event, so it must be set
 * before dismiss runs.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;

import ad.core.AdCoreFacade;
import ad.reward.AdCallbackDispatcher;
import ad.reward.RewardAdListener;
import lint.LintSuppress;

import java.util.HashMap;

public class ReadPacketTipDialog extends Dialog {
    int adPlacementId, coinReward, adPositionId, adSourceId;
    String sceneTag;
    Context context;
    RewardCloseListener closeListener;
    /**
     * Set from the ad's close callback; while false, every dismiss logs the 12-36-3 event, so a
     * rewarded close skips it.
     */
    boolean rewarded = false;

    public interface RewardCloseListener {
        void onRewardResult(boolean rewarded);
    }

    protected RewardAdHandler rewardAd;


    public ReadPacketTipDialog(@NonNull Context context, int adPlacementId, int coinReward, int adPositionId, int adSourceId, String sceneTag) {
        super(context, R.style.dialog);
        this.context = context;
        this.adPlacementId = adPlacementId;
        this.coinReward = coinReward;
        this.adPositionId = adPositionId;
        this.adSourceId = adSourceId;
        this.sceneTag = sceneTag;
        // Back press cancels the dialog, which goes through dismiss and logs the close event; taps
        // outside the window are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_read_packet_tip);
        initViews();

        HashMap<String, String> map = new HashMap<>();
        // Logged at construction, before showDialog calls show().
        BiStoreEngine.getInstance().addBiData("12-36-2", "show", BiStoreEngine.getInstance().buildQueryMap(0, sceneTag, map));

    }

    /**
     * Builds a new handler on each call, stores it in rewardAd and also returns it; the report
     * JSON and the 16, 0 and 44 arguments are passed on as given.
     */
    private RewardAdHandler createRewardAd() {
        int adId = adSourceId;
        String adLevelInfo = AppUtils.buildReadReportJson(adPositionId, adId, adPlacementId, 16, 0);

        rewardAd = new RewardAdHandler(44, adPositionId, adId, adLevelInfo);

        rewardAd.setListener(new RewardAdListener() {

            @Override
            public void onAdHide() {

                AdCallbackDispatcher.onAdComplete(this);
            }

            @Override
            public void onError(int stage, String message) {
            }

            @Override
            public void onAdClose(boolean isReward, boolean userClose) {
                AdCallbackDispatcher.showRewardHint(this, isReward, userClose);
                // rewarded is set before dismiss, so a rewarded close does not log the close
                // event. A close without reward leaves the dialog open. The listener hears the
                // result in both cases.
                rewarded = isReward;
                if (isReward) {
                    dismiss();
                }
                if (closeListener != null) {
                    closeListener.onRewardResult(isReward);
                }
            }

            @Override
            public void onReward(Context context, AdRequest2 adRequest2) {
                // Logs the reward event each time the SDK reports a reward, separately from the
                // close callback.
                BiStoreEngine.getInstance().addBiData("12-36-4", "show", BiStoreEngine.getInstance().buildQueryMap(0, sceneTag, new HashMap<>()));
            }

            @Override
            public void onAdPreload() {

                AdCallbackDispatcher.onAdPreload(this);
            }

            @Override
            public void onAdShow(AdCoreFacade adCoreFacade) {

                AdCallbackDispatcher.onRewardGranted(this, adCoreFacade);
            }
        });
        return rewardAd;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onContainerClick(View view) {
        onRewardClick();
    }

    /**
     * Each tap replaces rewardAd with a new handler; with a non-Activity context the tap does
     * nothing and logs no click.
     */
    private void onRewardClick() {
        if (context instanceof Activity) {
            HashMap<String, String> map = new HashMap<>();
            BiStoreEngine.getInstance().addBiData("12-36-2", "click", BiStoreEngine.getInstance().buildQueryMap(0, sceneTag, map));
            rewardAd = createRewardAd();
            rewardAd.show((Activity) context);
        }
    }

    /**
     * The listener is assigned after construction, so the constructor's show event is logged
     * before any listener exists; a null listener is allowed because the close callback checks it.
     */
    public static void showDialog(Context context, int adPlacementId, int coinReward, int adPositionId, int adSourceId, String sceneTag, RewardCloseListener closeListener) {
        ReadPacketTipDialog dialog = new ReadPacketTipDialog(context, adPlacementId, coinReward, adPositionId, adSourceId, sceneTag);
        dialog.closeListener = closeListener;
        dialog.show();
    }

    /**
     * Any exception from the platform dismiss is printed and swallowed, so callers such as
     * onAdClose never see it.
     */
    @Override
    public void dismiss() {
        if (!rewarded) {
            HashMap<String, String> map = new HashMap<>();
            BiStoreEngine.getInstance().addBiData("12-36-3", "click", BiStoreEngine.getInstance().buildQueryMap(0, sceneTag, map));
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing read settings count as day mode.
     */
    protected boolean isNightMode() {
        ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
        return readSettingInfo != null && readSettingInfo.isNight();
    }

    @LintSuppress("SetTextI18n")
    public void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.btn_container).setOnClickListener(this::onContainerClick);
        TextView tv = findViewById(R.id.tv_coin_desc);
        // For example coinReward 50 shows +50金币.
        tv.setText("+" + coinReward + "金币");

        if (isNightMode()) {
            findViewById(R.id.view_night_cover).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.view_night_cover).setVisibility(View.GONE);
        }

    }

    /**
     * Each start replaces the window background with color 0, which is fully transparent, and
     * fixes the window at 260 by 270 dp, converted to pixels for the current screen.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getWindow() != null) {
            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            int width = ScreenUtils.dpToPxInt(getContext(), 260);
            int height = ScreenUtils.dpToPxInt(getContext(), 270);

            lp.width = width;
            lp.height = height;
            window.setAttributes(lp);
        }
    }
}
