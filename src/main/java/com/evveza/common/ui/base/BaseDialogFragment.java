package com.evveza.common.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment built from onCreateContentView. onCreate calls initIntentData (read the
 * arguments; a subclass may dismiss there when they are unusable), onViewCreated calls initView.
 * The window has a transparent background and is sized by width() and height(); touches outside
 * close it when canceledOnTouchOutside() is true. On dismissal the OnDismissListener receives the
 * result set with setResult or passed to dismiss(T) / dismissAllowingStateLoss(T).
 *
 * @param <T> the result type
 */
public abstract class BaseDialogFragment<T> extends DialogFragment implements IBaseDialog<T> {

    private OnDismissListener<T> onDismissListener;
    private T result;

    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View view);

    /**
     * Reads getArguments(). Runs in onCreate.
     */
    public void initIntentData() {
    }

    /**
     * Window width in pixels, or a ViewGroup.LayoutParams constant.
     */
    protected int width() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Window height in pixels, or a ViewGroup.LayoutParams constant.
     */
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntentData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return onCreateContentView(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width(), height());
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // Refused after the host saved its state: the dialog is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener<T> listener) {
        this.onDismissListener = listener;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public T getResult() {
        return result;
    }

    /**
     * Closes with result.
     */
    public void dismiss(T result) {
        this.result = result;
        dismiss();
    }

    /**
     * Closes with result, also after the host saved its state.
     */
    public void dismissAllowingStateLoss(T result) {
        this.result = result;
        dismissAllowingStateLoss();
    }

    /**
     * Closes unless the host activity is gone or finishing.
     */
    public void dismissDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing() && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        OnDismissListener<T> listener = onDismissListener;
        onDismissListener = null;
        if (listener != null) {
            listener.onDismiss(result);
        }
    }
}
