package com.evveza.adreader.ui.dialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.util.ClearCacheUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.eventbus.RefreshPersonalEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirm dialog with a title, a text and OK / cancel. The result goes with the dialog's tag to the
 * parent fragment or, failing that, the activity when it implements ConfirmDialogListener.
 * Arguments: "tag", "title", "content", "okbtn", "cancle" (no cancel button when empty),
 * "isCancleOutside" (default true), "isNeedClose" (close icon). The tag "tag_clear_data" shows the
 * clear-cache question and clears the caches on OK.
 */
public class ConfirmDialogFragment extends BaseDialogFragment2 {

    public static final String TAG_CLEAR_DATA = "tag_clear_data";

    public interface ConfirmDialogListener {
        void confirmDialogResult(String tag, boolean confirmed);
    }

    private String tag = "";
    private String title = "";
    private String content = "";
    private String okText = "";
    private String cancelText = "";
    private boolean cancelOutside = true;
    private boolean needClose;

    public static ConfirmDialogFragment newInstance(Bundle bundle) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        return fragment;
    }

    public static ConfirmDialogFragment newInstance(String tag, String title, String content, boolean cancelOutside) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putBoolean("isCancleOutside", cancelOutside);
        return newInstance(bundle);
    }

    @Override
    public int getResId() {
        return TAG_CLEAR_DATA.equals(tag) ? R.layout.dialog_confirm_clear_data : R.layout.dialog_confirm_common;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tag = valueOf(args.getString("tag"));
            title = valueOf(args.getString("title"));
            content = valueOf(args.getString("content"));
            okText = valueOf(args.getString("okbtn"));
            cancelText = valueOf(args.getString("cancle"));
            cancelOutside = args.getBoolean("isCancleOutside", true);
            needClose = args.getBoolean("isNeedClose", false);
        }
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(cancelOutside);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelOutside);
        }
        TextView ok = view.findViewById(R.id.ok);
        TextView cancel = view.findViewById(R.id.cancel);
        if (TAG_CLEAR_DATA.equals(tag)) {
            ok.setText("\u6e05\u9664");
            cancel.setText("\u53d6\u6d88");
        } else {
            TextView titleView = view.findViewById(R.id.tv_title);
            TextView contentView = view.findViewById(R.id.tv_content);
            View close = view.findViewById(R.id.iv_close);
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            contentView.setText(content);
            ok.setText(TextUtils.isEmpty(okText) ? "\u786e\u5b9a" : okText);
            cancel.setText(cancelText);
            cancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
            close.setVisibility(needClose ? View.VISIBLE : View.GONE);
            close.setOnClickListener(v -> closeDialog());
        }
        ok.setOnClickListener(v -> onResult(true));
        cancel.setOnClickListener(v -> onResult(false));
    }

    private ConfirmDialogListener findListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof ConfirmDialogListener) {
            return (ConfirmDialogListener) parent;
        }
        if (getActivity() instanceof ConfirmDialogListener) {
            return (ConfirmDialogListener) getActivity();
        }
        return null;
    }

    private void onResult(boolean confirmed) {
        Context context = getContext();
        ConfirmDialogListener listener = findListener();
        closeDialog();
        if (listener != null) {
            listener.confirmDialogResult(tag, confirmed);
        } else if (confirmed && TAG_CLEAR_DATA.equals(tag) && context != null) {
            ClearCacheUtil.clearCache(context);
            ToastUtil.show(context, "\u6e05\u9664\u6210\u529f", Toast.LENGTH_SHORT);
            EventBus.getDefault().post(new RefreshPersonalEvent());
            EventBus.getDefault().post(new BusStringEvent(1105, null));
        }
    }
}
