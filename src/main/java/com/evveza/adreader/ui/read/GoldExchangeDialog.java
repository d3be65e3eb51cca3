/*
 * Shows a bottom-sheet confirmation for spending gold coins on one exchange tier, and runs the
 * exchange through CoinExchanger. Coin type 1 is the ad-free tier and any other value is the VIP
 * tier. newInstance packs the tier into arguments, and onCreateView unpacks them into fields that
 * then pick the layout, bar colours, login rule and tracking ids. onViewCreated wires the close
 * and confirm buttons, schedules outside-tap cancel and registers for bus events. An exchange
 * starts either from the confirm button or from a matching bus event, and CoinExchanger reports
 * back through onSuccess or onError. The host activity must implement ReadGoldVipListener, which
 * receives login requests and exchange results.
 */
package com.evveza.adreader.ui.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.BookShelfCache;
import com.evveza.adreader.service.db.ClickTracker;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.util.Util;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoldExchangeDialog extends YYBottomSheetDialogFragment
        implements CoinExchanger.ExchangeListener {
    /**
     * Argument keys: each is written in newInstance and read back in onCreateView. A key changed
     * on only one side leaves the int fields at 0 and gearName null.
     */
    private static final String KEY_GEAR_NAME = "gear_name";
    private static final String KEY_GEAR_EXC_ID = "gear_exc_id";
    private static final String KEY_GEAR_EXC_COIN_NUM = "gear_exc_coin_num";
    private static final String KEY_GEAR_EXC_COIN_AMOUNT = "gear_exc_coin_amount";
    private static final String KEY_GEAR_EXC_COIN_TYPE = "gear_exc_coin_type";
    private static final String KEY_GEAR_LEVEL = "gear_level";
    /**
     * Host activity used as the callback target; set in onAttach and cleared in onDetach, hence
     * the null check before each use.
     */
    ReadGoldVipListener listener;
    String gearName = "";
    int gearLevel = 0;
    int excId = 0;
    int excCoinNum = 0;
    int excCoinAmount = 0;
    /**
     * A value of 1 selects the ad-free layout, colours, login rule and tracking ids; any other
     * value selects the VIP ones.
     */
    int excCoinType = 0;

    /**
     * Set only when an exchange is started from a bus event. onError then closes the
     * dialog. An error after a confirm-button tap leaves the dialog open so the user can try
     * again.
     */
    private boolean pendingExchange;
    /**
     * Pending outside-cancel task from onViewCreated; it is cleared in onDestroy so it can't fire
     * after the fragment is destroyed.
     */
    private CoroutineJob delayTask;

    /**
     * Packs the tier into fragment arguments so the values survive recreation; the fields are only
     * filled from them later, in onCreateView.
     */
    public static GoldExchangeDialog newInstance(String gearName, int excId, int gearLevel, int excCoinNum, int excCoinAmount,int excCoinType) {
        GoldExchangeDialog dialog = new GoldExchangeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_GEAR_NAME, gearName);
        bundle.putInt(KEY_GEAR_LEVEL, gearLevel);
        bundle.putInt(KEY_GEAR_EXC_ID, excId);
        bundle.putInt(KEY_GEAR_EXC_COIN_NUM, excCoinNum);
        bundle.putInt(KEY_GEAR_EXC_COIN_AMOUNT,excCoinAmount);
        bundle.putInt(KEY_GEAR_EXC_COIN_TYPE,excCoinType);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Called by CoinExchanger when an exchange succeeds. The status goes to the listener in its
     * coinRemainder slot, together with this tier's coin type and amount. The message is then
     * shown as a toast and the dialog closes.
     */
    @Override
    public void onSuccess(@NonNull String msg, int status) {
        if (listener != null) {
            listener.goldExchange(status,excCoinType,excCoinAmount);
        }
        showToast(msg);
        dismiss();
    }

    private void showToast(String msg) {
        ToastUtil.show(getContext(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * Every close in this class, including onSuccess, onError and the close button, goes through
     * the base class's dismissDialog.
     */
    @Override
    public void dismiss() {
        super.dismissDialog();
    }

    /**
     * Throws a RuntimeException at attach time when the host doesn't implement
     * ReadGoldVipListener, so the cast can be relied on from then on.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ReadGoldVipListener) {
            listener = (ReadGoldVipListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ReadGoldVipListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps start disabled; enableOutsideCancel turns them on after the configured
        // delay, so an early stray tap can't close the sheet.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments the fields keep their defaults, and excCoinType 0 then selects the VIP
        // layout.
        Bundle bundle = getArguments();
        if (null != bundle) {
            gearName = bundle.getString(KEY_GEAR_NAME);
            gearLevel = bundle.getInt(KEY_GEAR_LEVEL);
            excId = bundle.getInt(KEY_GEAR_EXC_ID);
            excCoinNum = bundle.getInt(KEY_GEAR_EXC_COIN_NUM);
            excCoinAmount = bundle.getInt(KEY_GEAR_EXC_COIN_AMOUNT);
            excCoinType = bundle.getInt(KEY_GEAR_EXC_COIN_TYPE);
        }
        if (excCoinType == 1){
            return View.inflate(this.getContext(), R.layout.dialog_gold_exchange_free_ad, null);
        }else {
            return View.inflate(this.getContext(), R.layout.dialog_gold_exchange_vip, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the scheduled outside-cancel task so it won't run against a dialog that is gone.
        if (delayTask != null) {
            delayTask.clearQueue();
        }
        // Pairs with the register call at the end of onViewCreated.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Runs on the main thread. A successful event with code 100, 102, 104 or 105 starts the same
     * exchange as the confirm button, using the tier held in the fields. Failed events and other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent eventMsg) {
        if (eventMsg.success) {
            if (eventMsg.code == 102 || eventMsg.code == 100 || eventMsg.code == 104 || eventMsg.code == 105) {
                pendingExchange = true;
                new CoinExchanger(this).exchange(getContext(), String.valueOf(excId), String.valueOf(gearLevel),excCoinNum,excCoinType);

            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast assumes the base class builds a BottomSheetDialog. design_bottom_sheet is the
        // Material sheet container, and it is made transparent so the layout's own background
        // shows.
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
        // Returns before the listeners, the delay task and the bus registration are set up when
        // there is no activity.
        if (getActivity() == null) {
            dismiss();
            return;
        }
        // The balance comes from the local key-value store, with 0 when the key is absent.
        int userBalance = DefaultKV.getInstance(getActivity()).getValue("key_user_coin_num", 0);
        ((TextView) view.findViewById(R.id.read_gold_task_balance_tv)).setText("余额: " + userBalance + "金币");
        ((TextView) view.findViewById(R.id.read_gold_task_vip_tv)).setText(gearName);
        ((TextView) view.findViewById(R.id.read_gold_task_gold_tv)).setText(excCoinNum+"金币");
        // Navigation-bar colour by theme: night wins over skin 5, and each case picks a colour per
        // coin type. Only the default-skin VIP case uses dark status-bar icons. Any exception is
        // printed and the rest of the setup continues.
        try {
            ReadSettingInfo info = ReadConfigManager.getInstance().getReadSettings();
            if (info != null && info.isNight()) {
                if (excCoinType == 1){
                    ImmersionBar.with(this)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_5D747B)
                            .init();
                }else {
                    ImmersionBar.with(this)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_7B6851)
                            .init();
                }
            }else if (info != null && info.getSkin() == 5) {
                if (excCoinType == 1){
                    ImmersionBar.with(this)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_5D747B)
                            .init();
                }else {
                    ImmersionBar.with(this)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_C6A782)
                            .init();
                }
            } else {
                if (excCoinType == 1){
                    ImmersionBar.with(this)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_BBE9F8)
                            .init();
                }else {
                    ImmersionBar.with(this)
                            .statusBarDarkFont(true)
                            .navigationBarColor(R.color.color_F8D1A3)
                            .init();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends a tracking event for the current coin type, then dismisses.
        view.findViewById(R.id.read_gold_task_close_img).setOnClickListener(v -> {
            if (excCoinType == 1){
                ClickTracker.getInstance().addBiData("12-61-2", "click", new HashMap<>());
            }else {
                ClickTracker.getInstance().addBiData("12-40-1", "click", new HashMap<>());
            }
            dismiss();
        });

        view.findViewById(R.id.read_award_btn_confirm).setOnClickListener(v -> {
            // Rapid repeat taps are ignored, and an offline tap stops with a toast, both before
            // any login or exchange call is made.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (!Util.Network.isConnected()) {
                ToastUtil.show(view.getContext(), view.getContext().getString(R.string.http_error), Toast.LENGTH_SHORT);
                return;
            }
            // needLogin comes from the exchange config for the current coin type. With value 1 and
            // no granted user permission, the host is asked to log in instead of the exchange
            // running.
            int needLogin;
            if (excCoinType == 1){
                needLogin = ReadConfigManager.getInstance().getExchangeChange().getExchangeFreeAds().getNeedLogin();
            }else {
                needLogin = ReadConfigManager.getInstance().getExchangeChange().getExchangeVip().getNeedLogin();
            }
            if (!BookShelfCache.isUserPermissionGranted() && needLogin == 1) {
                if (listener != null) {
                    listener.gotoLogin(excCoinType);
                }

            } else {
                // A confirm-tap exchange leaves pendingExchange untouched.
                new CoinExchanger(this).exchange(getContext(), String.valueOf(excId), String.valueOf(gearLevel), excCoinNum, excCoinType);
            }
            // The click is tracked on both branches, after the login or exchange call.
            if (excCoinType == 1){
                ClickTracker.getInstance().addBiData("12-61-3", "click", new HashMap<>());
            }else {
                ClickTracker.getInstance().addBiData("12-40-3", "click", new HashMap<>());
            }

        });
        // The mask follows a different order from the bar colours above: skin 5 wins over night
        // and shows the gray mask. Otherwise night shows the night mask and day hides it. Without
        // settings, the mask keeps its layout visibility.
        ReadSettingInfo info = ReadConfigManager.getInstance().getReadSettings();
        View mask = view.findViewById(R.id.read_award_mask);
        if (getActivity() != null && info != null) {
            if (info.getSkin() != 5) {
                if (info.isNight()) {
                    mask.setVisibility(View.VISIBLE);
                    mask.setBackgroundResource(R.drawable.shape_left_top_night_12);
                } else {
                    mask.setVisibility(View.GONE);
                }
            } else {
                mask.setVisibility(View.VISIBLE);
                mask.setBackgroundResource(R.drawable.shape_left_top_gray_12);
            }
        }
        if (excCoinType == 1){
            ClickTracker.getInstance().addBiData("12-61-1", "show", new HashMap<>());
        }else {
            ClickTracker.getInstance().addBiData("12-40-2", "show", new HashMap<>());
        }

        // Outside-cancel delay in milliseconds: config delaySeconds times 1000 (for example 3
        // gives 3000), or 1000 when it is 0.
        long delayTime = 1000L;
        if (ReadConfigManager.getInstance().delaySeconds != 0) {
            delayTime = ReadConfigManager.getInstance().delaySeconds * 1000L;
        }
        delayTask = CoroutineHandler.schedule(Dispatcher.MAIN, this::enableOutsideCancel, delayTime);
        // Registered last, so the early return above skips registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs from delayTask on the main dispatcher; does nothing if the dialog is already gone.
     */
    private void enableOutsideCancel() {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Host callbacks: gotoLogin receives the coin type that needs a login; goldExchange receives
     * the status from onSuccess plus the tier's coin type and amount.
     */
    public interface ReadGoldVipListener {

        void gotoLogin(int coinType);

        void goldExchange(int coinRemainder,int coinType,int coinAmount);
    }


    /**
     * The toast and the possible dismiss are posted to the UI thread rather than run on the
     * calling thread.
     */
    @Override
    public void onError(@NonNull String msg) {
        YYHandler.getInstance().runOnUi(() -> {
            showToast(msg);
            if (pendingExchange) {
                dismiss();
            }
        });
    }
}
