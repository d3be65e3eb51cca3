package com.evveza.adreader.util;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.evveza.adreader.bean.newUserRaffle.RaffleResult;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.NewUserRaffleDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

class RaffleResultListener implements ApiListener {
    final RaffleDialogCallback dialogCallback;
    final NewUserRaffleView view;
    final NewUserRaffleDialog dialog;
    final long startMillis;

    RaffleResultListener(RaffleDialogCallback dialogCallback, NewUserRaffleView view, NewUserRaffleDialog dialog, long startMillis) {
        this.dialogCallback = dialogCallback;
        this.view = view;
        this.dialog = dialog;
        this.startMillis = startMillis;
    }

    private static void showFailureToast(Activity activity) {
        ToastUtil.showToast(activity, "抱歉，抽奖失败", Toast.LENGTH_SHORT);
    }

    private static void applyPrize(NewUserRaffleView view, RaffleResult raffleResult) {
        // Subtracting 1 maps the prize id to the index passed to showPrize, so id 3 becomes 2.
        view.showPrize(raffleResult.getPrize().getId() - 1);
    }

    private void applyPrizeDelayed(NewUserRaffleView view, RaffleResult raffleResult, long elapsed) {
        // Waits out the rest of the 4 seconds since the start. For example, a response after 1,500
        // ms waits another 2,500 ms.
        new Handler().postDelayed(new PrizeAnimationTask(this, view, raffleResult), 4000 - elapsed);
    }

    @Override
    public void onFailure(int code, String message) {
        // On a failed request the raffle dialog closes without a toast.
        dialog.dismiss();
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (view == null) return;
        // 页面已销毁
        if (dialogCallback.activity.isFinishing()) return;

        if (response.getCode() != 0) {
            YYHandler.getInstance().runOnUi(() -> showFailureToast(dialogCallback.activity));
            dialog.dismiss();
            return;
        }

        RaffleResult raffleResult = AppInfoUtil.toBeanViaJson(response.getData(), RaffleResult.class);
        // A result that lacks a prize or a user state is dropped, and the dialog stays open.
        if (raffleResult != null && raffleResult.getPrize() != null && raffleResult.getUserState() != null) {
            view.setRaffleResult(raffleResult);
            long elapsed = System.currentTimeMillis() - startMillis;
            // After more than 4 seconds the prize shows at once. Otherwise it is delayed so the
            // total comes to 4 seconds.
            if (elapsed > 4_000) {
                YYHandler.getInstance().runOnUi(() -> applyPrize(view, raffleResult));
            } else {
                YYHandler.getInstance().runOnUi(() -> applyPrizeDelayed(view, raffleResult, elapsed));
            }
        }
    }
}
