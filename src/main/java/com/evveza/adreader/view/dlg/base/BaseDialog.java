/*
 * Base class for dialog fragments that DialogManager can queue. setShowParams stores the manager,
 * priority and tag that the queue later uses to show the dialog. dismiss releases the manager's
 * current slot. Both show and dismiss swallow exceptions, and show does nothing while the dialog
 * is already visible.
 */
package com.evveza.adreader.view.dlg.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadConfigManager;

public class BaseDialog extends DialogFragment {
    public FragmentManager manager;
    public int priority = 0;
    public String tag = "";

    @Override
    public void dismiss() {
        // Cleared first, so the queue is released even when the activity is finishing and the real
        // dismiss below is skipped.
        DialogManager.getInstance().clearCurrent();
        if (getActivity() == null || getActivity().isFinishing())
            return;
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShowParams(FragmentManager manager, int priority, String tag) {
        this.manager = manager;
        this.priority = priority;
        this.tag = tag;
    }

    protected boolean isNight() {
        ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
        // False when no read settings are loaded.
        return readSettingInfo != null && readSettingInfo.isNight();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog);

    }
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        if (getDialog() != null && getDialog().isShowing()) {
            return;
        }
        // Exceptions from the fragment transaction, such as showing after the activity state is
        // saved, are only printed.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
