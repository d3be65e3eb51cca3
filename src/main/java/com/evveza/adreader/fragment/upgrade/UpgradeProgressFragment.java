package com.evveza.adreader.fragment.upgrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.R;

import app.binding.UpgradeProgressBinding;

/**
 * Shows the download progress of an update apk; UpgradeEngine finds it by its tag to report an
 * error or the end of the download.
 */
public class UpgradeProgressFragment extends DialogFragment {
    public static final String TAG_UPGRADE_PROGRESS = "TAG_UPGRADE_PROGRESS";

    private UpgradeProgressBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UpgradeProgressBinding.inflate(inflater, container, false);
        binding.progressBar.setMax(100);
        setProgress(0);
        return binding.getRoot();
    }

    /** Progress in percent, 0..100. */
    public void setProgress(int percent) {
        if (binding == null) return;
        int p = Math.max(0, Math.min(100, percent));
        binding.progressBar.setProgress(p);
        binding.tvProgress.setText(p + "%");
    }

    /** The download failed: the user may close the dialog and try again later. */
    public void setProgressError() {
        if (binding != null) {
            binding.tvProgress.setText("下载失败，请稍后重试");
        }
        setCancelable(true);
    }

    /** The apk is downloaded; the dialog closes. */
    public void setProgressFinished() {
        setProgress(100);
        dismissAllowingStateLoss();
    }
}
