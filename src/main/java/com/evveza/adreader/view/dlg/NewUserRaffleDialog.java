/*
 * Shows the new-user raffle: a dialog around a NewUserRaffleView bound to a RaffleConfig, with a
 * close icon, an action button and a night-mode mask taken from the reader settings.
 * RaffleButtonClickListener on the action button starts the raffle. RaffleFinishHandler and
 * DismissRaffleRunnable later dismiss this dialog and call RaffleCallback.onRaffleFinished. The
 * package-private raffleView is the shared state those helpers read.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.newUserRaffle.RaffleConfig;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.adreader.view.NewUserReffle.RaffleButtonView;

import java.util.HashMap;

public class NewUserRaffleDialog extends Dialog {
    private static final String TAG = "NewUserRaffleDlg";

    NewUserRaffleView raffleView;

    public interface RaffleCallback {
        void onRaffleStarted(NewUserRaffleView view, NewUserRaffleDialog dialog);

        void onRaffleFinished(NewUserRaffleView view);
    }

    public NewUserRaffleDialog(Activity activity, RaffleConfig config, RaffleCallback callback) {
        super(activity, R.style.dialog_deep_dim);
        // The show event is recorded at construction, so it is logged even when DialogManager
        // refuses and showRaffleDialog returns null.
        BiStoreEngine.getInstance().addBiData("25-1-1", "show", new HashMap<>());
        this.setContentView(getLayoutResId());

        raffleView = findViewById(R.id.raffle_view);
        raffleView.bindConfig(config, activity);
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BiStoreEngine.getInstance().addBiData("25-1-3", "click", new HashMap<>());
                dismiss();
            }
        });
        RaffleButtonView button = findViewById(R.id.btn_action);
        // The listener holds this dialog, the button and the callback, and reads raffleView
        // directly. raffleView is already assigned above, before any tap can arrive.
        button.setOnClickListener(new RaffleButtonClickListener(this, button, callback));

        try {
            ReadSettingInfo readSettings = ReadStateManager.getInstance().getReadSettings();
            if (readSettings != null && readSettings.isNight()) {
                findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.dialog_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static NewUserRaffleDialog showRaffleDialog(Activity activity, RaffleConfig config,
            RaffleCallback callback) {
        if (isActivityGone(activity)) {
            return null;
        }
        NewUserRaffleDialog dialog = new NewUserRaffleDialog(activity, config, callback);
        // Returns null both for a finishing or destroyed activity and when DialogManager declines.
        // The cancel settings are applied only to a dialog that will be shown.
        if (!DialogManager.getInstance().tryShowDialog(dialog, activity)) {
            return null;
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    @Override
    public void dismiss() {
        // Every dismissal reports back to DialogManager after the window closes, including the
        // close icon and the delayed finish runnable.
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }

    protected int getLayoutResId() {
        return R.layout.new_user_raffle_dlg;
    }
}
