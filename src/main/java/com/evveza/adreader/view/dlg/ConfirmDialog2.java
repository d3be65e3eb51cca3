/*
 * Shows a modal confirmation with a title and a message, and reports which of its two buttons was
 * pressed through a callback. The static show builds and displays it in one call. The constructor
 * calls getLayoutId during construction, so a subclass can change the layout by overriding it.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.R;

public class ConfirmDialog2 extends Dialog {
    


    public interface ConfirmResultListener {
        void onResult(boolean result);
    }
    
    public ConfirmDialog2(Context context, String title, String message, ConfirmResultListener listener) {
        // The content view must be set before the findViewById calls below, which search the
        // window's content.
        super(context, R.style.dialog);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(false);
        
        TextView topText = findViewById(R.id.toast);
        topText.setText(message);

        TextView titleText = findViewById(R.id.title);
        titleText.setText(title);

        // Both buttons dismiss first and then report false for cancel or true for OK. A null
        // listener only dismisses.
        findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onResult(false);
            }
        });

        findViewById(R.id.ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onResult(true);
            }
        });
    }
    

    public static void show(Context context, String title, String message, ConfirmResultListener listener) {
        ConfirmDialog2 dialog = new ConfirmDialog2(context, title, message, listener);
        dialog.show();
    }

    protected int getLayoutId(){
        return R.layout.message_cancel_user_dlg;
    }
    
}
