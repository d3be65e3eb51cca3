/*
 * Shows a sign-in reward as a bottom sheet, and when the action button is tapped it sends the sign
 * request and plays a flip animation on the button. newInstance packs the prize, both button texts
 * and the sign id into arguments, and onCreateView unpacks them. onViewCreated builds the reward
 * text, icon and theme and wires the buttons. A tap runs onSignClick, which sends requestSign and
 * starts a 600 ms rotation; the rotation's final frame shows the reward toast and schedules a
 * dismiss 500 ms later. On success, requestSign updates the local sign record, ad-free time and
 * account data, then posts bus events for other screens.
 */
package com.evveza.adreader.ui.read;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.ad.AdKvStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.BookShelfCache;
import com.evveza.adreader.service.db.ClickTracker;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConf;
import com.evveza.data.conf.SignDlgStore;
import com.evveza.sea.ad.bean.read.ReadAdShowEvent;
import com.evveza.sea.ad.bean.sign.SignData;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignRewardDialog extends YYBottomSheetDialogFragment {
    private static final String KEY_SIGN_DATA = "read_sign_data";
    private static final String KEY_SIGN_BTN_TEXT = "read_sign_btn_text";
    private static final String KEY_SIGN_ID = "read_sign_id";
    private static final String KEY_SIGN_NEXT_BTN_TEXT = "read_sign_next_bnt_text";
    /**
     * Sent as the request's source parameter, 2006 unless changed; it is public, so a caller can
     * set it before the user signs.
     */
    public int signSource = 2006;
    /**
     * Deserialized from the arguments in onCreateView; most uses below dereference it directly.
     */
    SignData.Prize prize;
    String buttonText;
    String signId;
    String nextButtonText;
    ImageView iconView;
    TextView contentTextView;
    TextView coinsTextView;
    private TextView actionButton;

    /**
     * autoCloseTask turns on outside-tap cancel after the delay, and flipTimeoutTask is the
     * dismiss scheduled 500 ms after the flip. onDestroy clears both.
     */
    CoroutineJob autoCloseTask;
    CoroutineJob flipTimeoutTask;
    /**
     * Copy of the prize type that picks the header icon: 1, 2 or any other value.
     */
    int signType;


    /**
     * Nulls the field first so it no longer points at a task that has already run, then closes.
     */
    private void dismissAfterFlip() {
        flipTimeoutTask = null;
        dismiss();
    }

    /**
     * Runs once the flip reaches its end value; if there is a prize, it shows the reward toast and
     * closes the dialog 500 ms later.
     */
    private void onRewardShown() {
        if (prize != null) {
            showRewardToast();
            flipTimeoutTask = CoroutineHandler.schedule(Dispatcher.MAIN, this::dismissAfterFlip, 500);
        }
    }

    /**
     * The animator runs from 0 to 360, so a value of exactly 360 marks the last frame. The
     * follow-up is posted to the button's message queue instead of running inside the animation
     * callback.
     */
    private void onFlipUpdate(ValueAnimator value) {
        if ((float) value.getAnimatedValue() == 360) {
            actionButton.post(this::onRewardShown);
        }
    }

    /**
     * Tracks the close with the sign id and prize type, then dismisses.
     */
    private void onCloseClick(View v) {
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("id", signId);
        extraMap.put("type", prize.getType() + "");
        ClickTracker.getInstance().addBiData("12-72-3",
                "click", ClickTracker.getInstance().buildQueryMap(0,
                        "", extraMap));
        dismiss();
    }


    private void enableOutsideCancel() {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Packs the serializable prize, both button texts and the sign id into arguments, which
     * onCreateView reads back.
     */
    public static SignRewardDialog newInstance(SignData.Prize prize, String buttonText, String id, String nextBtn) {
        SignRewardDialog dialog = new SignRewardDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SIGN_DATA, prize);
        bundle.putString(KEY_SIGN_BTN_TEXT, buttonText);
        bundle.putString(KEY_SIGN_ID, id);
        bundle.putString(KEY_SIGN_NEXT_BTN_TEXT, nextBtn);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismissDialog();
    }

    /**
     * Order matters here. An offline tap stops before anything changes. Otherwise the button text
     * switches, any earlier pending dismiss is cancelled so it can't close the sheet mid-flip, the
     * request is sent, and the 600 ms accelerating rotation starts. The toast and the dismiss
     * follow the animation, not the request's response.
     */
    void onSignClick() {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        actionButton.setText(nextButtonText);
        if (flipTimeoutTask != null) {
            flipTimeoutTask.clearQueue();
        }
        requestSign();
        ObjectAnimator anim = ObjectAnimator.ofFloat(actionButton, "rotationY", 0, 360);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(600);
        anim.start();
        anim.addUpdateListener(this::onFlipUpdate);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps start disabled; enableOutsideCancel turns them on after the configured
        // delay.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, prize stays null, and the unchecked prize uses in onViewCreated
        // depend on it being present.
        Bundle bundle = getArguments();
        if (null != bundle) {
            prize = (SignData.Prize) bundle.getSerializable(KEY_SIGN_DATA);
            buttonText = bundle.getString(KEY_SIGN_BTN_TEXT);
            signId = bundle.getString(KEY_SIGN_ID);
            nextButtonText = bundle.getString(KEY_SIGN_NEXT_BTN_TEXT);
        }
        return View.inflate(this.getContext(), R.layout.dialog_read_sign, null);
    }

    @Override
    public void onDestroy() {
        // Cancels both pending tasks so neither fires after destroy, then unregisters from the
        // bus.
        super.onDestroy();
        if (autoCloseTask != null) {
            autoCloseTask.clearQueue();
            autoCloseTask = null;
        }
        if (flipTimeoutTask != null) {
            flipTimeoutTask.clearQueue();
            flipTimeoutTask = null;
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Receives BusBooleanEvent on the main thread while registered and does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast assumes the base class builds a BottomSheetDialog; its Material container is
        // made transparent so the layout's own background shows.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) return;

        View bg = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bg != null) {
            Activity activity = getActivity();
            if (activity != null) {
                bg.setBackgroundColor(0x00000000);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns before any view lookup, listener, task or bus registration when there is no
        // activity.
        if (getActivity() == null) {
            dismiss();
            return;
        }
        // Cached so that the click and animation handlers can reach these views later.
        this.iconView = view.findViewById(R.id.image_head_img);
        this.contentTextView = view.findViewById(R.id.tv_content1);
        this.coinsTextView = view.findViewById(R.id.tv_content2);
        this.actionButton = view.findViewById(R.id.tv_btn);
        View mask = view.findViewById(R.id.read_award_mask);
        // Night wins over skin 5: night shows the night mask, skin 5 shows the gray mask, and any
        // other case hides the mask. Each case also sets its own bar colours. Exceptions are
        // printed so the setup continues.
        try {
            ReadSettingInfo info = ReadConfigManager.getInstance().getReadSettings();
            if (info != null && info.isNight()) {
                mask.setVisibility(View.VISIBLE);
                mask.setBackgroundResource(R.drawable.shape_left_top_night_11);
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_6F6A5F)
                        .init();
            } else if (info != null && info.getSkin() == 5) {
                mask.setVisibility(View.VISIBLE);
                mask.setBackgroundResource(R.drawable.shape_left_top_gray_12);
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_CAC1AD)
                        .init();
            } else {
                mask.setVisibility(View.GONE);
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.color_FCF1D8)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.read_gold_task_close_img).setOnClickListener(this::onCloseClick);
        // An offline tap only shows a toast. Otherwise the tap is tracked with the sign id and
        // prize type before onSignClick runs, which repeats its own network check.
        this.actionButton.setOnClickListener(new OnTimeClickListener(2000) {
            @Override
            public void onTimeClick(View v) {
                if (!Util.Network.isConnected()) {
                    ToastUtil.show(view.getContext(), view.getContext().getString(R.string.http_error), Toast.LENGTH_SHORT);
                    return;
                }
                HashMap<String, String> extraMap = new HashMap<>();
                extraMap.put("id", signId);
                extraMap.put("type", prize.getType() + "");
                ClickTracker.getInstance().addBiData("12-72-2",
                        "click", ClickTracker.getInstance().buildQueryMap(0,
                                "", extraMap));
                onSignClick();
            }
        });

        // Outside-cancel delay in milliseconds: config delaySeconds times 1000, or 1000 when it is
        // 0.
        long delayTime = 1000;
        if (ReadConfigManager.getInstance().delaySeconds != 0) {
            delayTime = ReadConfigManager.getInstance().delaySeconds * 1000L;
        }
        autoCloseTask = CoroutineHandler.schedule(Dispatcher.MAIN, this::enableOutsideCancel, delayTime);

        // Reward line: the amount plus a unit suffix, with the no-ads suffix added for types 1 and
        // 2. For example, amount 3, unit 1 and type 2 give "3天免广告". An amount of 0 or less leaves
        // the line empty, which hides it below. A unit outside 1 to 3 adds no suffix.
        StringBuilder rewardText = new StringBuilder();
        if (prize.getAmount() > 0) {
            rewardText.append(prize.getAmount());
            if (prize.getUnit() == 1) {
                rewardText.append("天");
            } else if (prize.getUnit() == 2) {
                rewardText.append("分钟");
            } else if (prize.getUnit() == 3) {
                rewardText.append("小时");
            }
            if (prize.getType() == 2 || prize.getType() == 1) {
                rewardText.append("免广告");
            }
        }
        signType = prize.getType();
        if (TextUtils.isEmpty(rewardText)) {
            contentTextView.setVisibility(View.GONE);
        } else {
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(rewardText);
        }
        // Coins get a leading " + " only when the reward line is visible. For example, 50 coins
        // give " + 50金币" after that line, or "50金币" on their own.
        if (prize.getCoins() <= 0) {
            coinsTextView.setVisibility(View.GONE);
        } else {
            if (contentTextView.getVisibility() == View.VISIBLE) {
                coinsTextView.setText(" + " + prize.getCoins() + "金币");
            } else {
                coinsTextView.setText(prize.getCoins() + "金币");
            }
        }

        if (signType == 1) {
            iconView.setImageResource(R.drawable.sign_read_title_img_vip);
        } else if (signType == 2) {
            iconView.setImageResource(R.drawable.sign_read_title_img_free);
        } else {
            iconView.setImageResource(R.drawable.sign_read_title_img_gold);
        }

        // The initial label; onSignClick swaps in nextButtonText.
        this.actionButton.setText(buttonText);
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("id", signId);
        extraMap.put("type", prize.getType() + "");
        ClickTracker.getInstance().addBiData("12-72-1",
                "show", ClickTracker.getInstance().buildQueryMap(0,
                        "", extraMap));
        // Registered last, so the early return above skips registration.
        EventBus.getDefault().register(this);
    }


    /**
     * The toast text starts with "+". Types 2 and 1 add the amount and unit, with a no-ads or
     * "vip" suffix. Coins add a comma only when something already follows the "+" (length above
     * 1). For example, type 2, amount 3, unit 1 and 50 coins give "+3天免广告，50金币已到账". Unlike the
     * reward line, any unit other than 1 or 2 reads as hours.
     */
    void showRewardToast() {
        if (prize != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("+");
            String timeUnit;
            if (prize.unit == 1) {
                timeUnit = "天";
            } else if (prize.unit == 2) {
                timeUnit = "分钟";
            } else {
                timeUnit = "小时";
            }
            if (prize.type == 2) {
                builder.append(prize.amount);
                builder.append(timeUnit);
                builder.append("免广告");
            } else if (prize.type == 1) {
                builder.append(prize.amount);
                builder.append(timeUnit);
                builder.append("vip");
            }
            if (prize.coins > 0) {
                if (builder.length() > 1) {
                    builder.append("，");
                }
                builder.append(prize.coins);
                builder.append("金币");
            }
            builder.append("已到账");
            ToastUtil.showCustom(EvveZaApplication.getContext(), 1, builder.toString());
        }
    }

    /**
     * Form post carrying the source and a first-cycle flag: "1" when SignConf reports the first
     * cycle and auto sign enabled, "2" otherwise.
     */
    void requestSign() {
        HashMap<String, String> postData = new HashMap<>();
        postData.put("source", "" + signSource);
        final SignConf signConf = MultiConfigHub.instance.getConfig(SignConf.class);
        postData.put("isFirstCycleAutoSign", (signConf.isInFirstCycle() && signConf.isAutoSignEnabled()) ? "1" : "2");
        ApiEngine.postFormASyncWithTag("",
                ActionUrl.getUrl(EvveZaApplication.getContext(), 115, postData),
                postData, new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        // Code 0 means success. Any other code shows the server's message as a
                        // toast and changes nothing locally.
                        if (response.getCode() == 0) {
                            // Clears the user's stored sign record, reads one back and saves it
                            // with signCount set to the prize id.
                            SignDlgStore.clearSignRecord(BookShelfCache.getUserId());

                            final SignConf.SignEntry signEntry = SignDlgStore.getSignRecord(BookShelfCache.getUserId());
                            signEntry.signCount = prize.id;
                            SignDlgStore.saveSignRecord(BookShelfCache.getUserId(), signEntry);

                            boolean refreshFreeAd = false;//是否需要刷新免广告数据
                            // VIP prizes (type 1) refresh the user's VIP info; all other types
                            // extend the local ad-free time instead.
                            if (prize.type == 1) {
                                refreshFreeAd = true;
                                //获取用户信息
                                UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                            } else {
                                // Duration in milliseconds from the amount and unit: unit 1 counts
                                // days, unit 2 minutes, and anything else hours. For example,
                                // amount 2 with unit 3 gives 7,200,000. The end time is now plus
                                // this duration and is saved even when the duration is 0, but only
                                // a positive duration sets refreshFreeAd.
                                long time = 0;
                                if (prize.unit == 1) {
                                    //1天=86400000毫秒
                                    time = 86400000L * prize.amount;
                                } else if (prize.unit == 2) {
                                    //1分钟=60000毫秒
                                    time = 60000L * prize.amount;
                                } else {
                                    time = 3600000L * prize.amount;
                                }
                                if (time > 0) {
                                    refreshFreeAd = true;
                                }
                                long rewardVideoViewTime = time + System.currentTimeMillis();
                                AdKvStore.saveRewardVideoViewTime(rewardVideoViewTime);
                            }
                            // Asks ad-showing code to refresh, both for VIP prizes and for a
                            // positive ad-free duration.
                            if (refreshFreeAd) EventBus.getDefault().post(new ReadAdShowEvent(false, false, true));
                            //获取账户余额
                            UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
                            // On every successful response, the account balance refresh is
                            // requested, then the sign-success and personal-page refresh events
                            // are posted.
                            EventBus.getDefault().post(new SignSuccessEvent());
                            EventBus.getDefault().post(new RefreshPersonalEvent());
                        } else {
                            ToastUtil.show(EvveZaApplication.getContext(), response.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                }, true);
    }
}
