package com.evveza.adreader.fragment.upgrade;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.R;

import app.binding.FragmentUpgradeBinding;

/**
 * The update dialog: title, feature text, an upgrade button and, unless the update is forced, a
 * close button. The flags travel in the arguments bundle so they survive recreation.
 */
public class UpgradeFragment extends DialogFragment {
    public static final String TAG_UPGRADE = "TAG_UPGRADE";

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_DESC = "key_desc";
    private static final String KEY_FORCE = "key_force";
    private static final String KEY_DARK = "key_dark";

    /** What the user chose; force tells whether the update was forced. */
    public interface OnDialogClickListener {
        void onClose(boolean force);

        void onUpgrade(boolean force);
    }

    private OnDialogClickListener listener;
    private boolean force;

    public static UpgradeFragment newInstance(String title, String desc, boolean force, boolean darkMode) {
        UpgradeFragment fragment = new UpgradeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESC, desc);
        args.putBoolean(KEY_FORCE, force);
        args.putBoolean(KEY_DARK, darkMode);
        fragment.setArguments(args);
        return fragment;
    }

    public void addOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        force = getArguments() != null && getArguments().getBoolean(KEY_FORCE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only the buttons close the dialog; back and outside touches are ignored.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentUpgradeBinding binding = FragmentUpgradeBinding.inflate(inflater, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        binding.tvUpgradeTitle.setText(args.getString(KEY_TITLE, ""));
        binding.tvUpdateDesc.setText(args.getString(KEY_DESC, ""));
        binding.nightMask.setVisibility(args.getBoolean(KEY_DARK) ? View.VISIBLE : View.GONE);
        binding.btnClose.setVisibility(force ? View.GONE : View.VISIBLE);
        binding.btnClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.onClose(force);
        });
        binding.btnUpgrade.setOnClickListener(v -> {
            // A forced update keeps the dialog up, so the user cannot go on without updating.
            if (!force) dismissAllowingStateLoss();
            if (listener != null) listener.onUpgrade(force);
        });
        return binding.getRoot();
    }
}
