package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;

/**
 * Game centre notice with one button (game_center_common_dialog), e.g. after the real-name check
 * passed. Title and message default to that notice.
 */
public class GCCommonDialog extends Dialog {

    public interface CommonDialogListener {
        void onConfirm(Dialog dialog);
    }

    private CommonDialogListener listener;
    private String title = "\u5b9e\u540d\u8ba4\u8bc1\u6210\u529f";
    private String message = "\u60a8\u5df2\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1\uff0c\u53ef\u4ee5\u7ee7\u7eed\u6e38\u620f\u4e86";

    public GCCommonDialog(@NonNull Context context) {
        super(context);
    }

    public GCCommonDialog setListener(CommonDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public GCCommonDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public GCCommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_center_common_dialog);
        setCancelable(false);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.message)).setText(message);
        Button sure = findViewById(R.id.sureBtn);
        sure.setText("\u786e\u5b9a");
        sure.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this);
            } else {
                dismiss();
            }
        });
    }
}
