/*
 * A short-lived message dialog that closes itself. The constructor queues a delayed message on its
 * own Handler, and handleMessage dismisses the dialog if it is still showing. show builds it, sets
 * the text, blocks cancelling and displays it. In night mode the background drawable is swapped.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadConfigManager;

public class ToastDialog extends Dialog {

    TextView messageView;
    RelativeLayout rootLayout;
    
    public ToastDialog(Context context, Long timeOut) {
        super(context, R.style.dialog);
        setContentView(R.layout.module_view_toast);
        messageView = findViewById(R.id.module_view_toast_message);
        rootLayout = findViewById(R.id.module_view_toast_root);
        setCanceledOnTouchOutside(false);
        // timeOut is unboxed here and must be non-null. Any non-positive value falls back to 600
        // ms; for example, 0 gives 600 and 2000 gives 2000. The timer starts at construction, not
        // at show.
        if (timeOut > 0) {
            handler.sendEmptyMessageDelayed(0, timeOut);
        } else {
            handler.sendEmptyMessageDelayed(0, 600L);
        }
        checkNightMode();
    }
    

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The isShowing check makes a late timer harmless when the dialog was closed earlier.
            if (ToastDialog.this.isShowing()) {
                ToastDialog.this.dismiss();
            }
        }
    };

    private void checkNightMode() {
        ReadSettingInfo readSetting = ReadConfigManager.getInstance().getReadSettings();
        if (readSetting != null && readSetting.isNight()) {
            // Only night mode changes the background; day keeps the layout's own drawable.
            rootLayout.setBackgroundResource(R.drawable.dlg_bg_shadow_night_10);
        }
    }

    public static ToastDialog show(Context context, String msg, Long timeOut) {
        ToastDialog dialog = new ToastDialog(context, timeOut);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
