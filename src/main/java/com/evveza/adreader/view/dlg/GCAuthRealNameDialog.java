package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evveza.adreader.view.ToastUtil;

/**
 * Real-name check asked for by a game page: name and ID number. Confirm passes both to the
 * listener (only when both are filled in), cancel just tells it.
 */
public class GCAuthRealNameDialog extends Dialog {

    public interface RealNameAuthListener {
        void onConfirm(Dialog dialog, String realName, String idNum);

        void onCancel(Dialog dialog);
    }

    private RealNameAuthListener listener;

    public GCAuthRealNameDialog(@NonNull Context context) {
        super(context);
    }

    public GCAuthRealNameDialog setListener(RealNameAuthListener listener) {
        this.listener = listener;
        return this;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(16));

        TextView title = new TextView(context);
        title.setText("\u5b9e\u540d\u8ba4\u8bc1");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        EditText nameInput = new EditText(context);
        nameInput.setHint("\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d");
        nameInput.setSingleLine();
        root.addView(nameInput);

        EditText idInput = new EditText(context);
        idInput.setHint("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7");
        idInput.setSingleLine();
        idInput.setInputType(InputType.TYPE_CLASS_TEXT);
        root.addView(idInput);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("\u53d6\u6d88");
        Button confirm = new Button(context);
        confirm.setText("\u63d0\u4ea4");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(this);
            } else {
                dismiss();
            }
        });
        confirm.setOnClickListener(v -> {
            String name = nameInput.getText().toString().trim();
            String id = idInput.getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
                ToastUtil.show(getContext(), "\u8bf7\u586b\u5199\u59d3\u540d\u548c\u8eab\u4efd\u8bc1\u53f7", Toast.LENGTH_SHORT);
                return;
            }
            if (listener != null) {
                listener.onConfirm(this, name, id);
            } else {
                dismiss();
            }
        });
    }
}
