package com.evveza.adreader.ui.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evveza.common.ui.base.BaseDialogFragment;

import app.binding.DialogLayoutPermissionBinding;

/**
 * Shows the "permission needed" dialog (dialog_layout_permission): the template's explanation, a
 * cancel button and a settings button that opens the app's system settings page. The dialog
 * closes with true when the user went to the settings, false otherwise.
 */
public final class PermissionDialogUtil {

    private static final String TAG = "permission_dialog";

    private PermissionDialogUtil() {
    }

    /**
     * Returns the dialog shown, or null when the fragment manager can no longer show one.
     */
    public static BaseDialogFragment<Boolean> show(CalendarTemp temp, FragmentManager fragmentManager) {
        if (temp == null || fragmentManager == null || fragmentManager.isStateSaved()) {
            return null;
        }
        PermissionDialog dialog = new PermissionDialog();
        dialog.content = temp.getContent();
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    public static class PermissionDialog extends BaseDialogFragment<Boolean> {
        String content;

        @Override
        public View onCreateContentView(LayoutInflater inflater) {
            return DialogLayoutPermissionBinding.inflate(inflater).getRoot();
        }

        @Override
        public void initView(View view) {
            // Closing any other way (back, outside touch) reports false.
            setResult(Boolean.FALSE);
            DialogLayoutPermissionBinding binding = DialogLayoutPermissionBinding.bind(view);
            if (content != null) {
                binding.contentText.setText(content);
            }
            binding.cancelText.setOnClickListener(v -> dismiss(Boolean.FALSE));
            binding.setText.setOnClickListener(v -> openSettings());
        }

        private void openSettings() {
            if (getContext() != null) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getContext().getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            dismiss(Boolean.TRUE);
        }
    }
}
