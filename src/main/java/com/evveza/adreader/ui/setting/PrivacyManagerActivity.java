/*
 * Shows whether the phone-state, external-storage and calendar read permissions are granted, and
 * opens the permission settings screen from the related rows. init() binds the three status
 * labels. onResume() re-checks each permission and rewrites its label.
 */
package com.evveza.adreader.ui.setting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.common.ClickUtil;
import com.evveza.common.permission.PermissionManager;

public class PrivacyManagerActivity extends YYBaseActivity {

    TextView phoneStatusText;
    TextView storageStatusText;
    TextView calendarStatusText;
    @Override
    public String getTitleName() {
        return "隐私设置";
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_privacy_manager;
    }

    @Override
    public void init() {
        phoneStatusText = findViewById(R.id.tv_phone_set);
        storageStatusText = findViewById(R.id.tv_storage_set);
        calendarStatusText = findViewById(R.id.tv_calendar_set);

        // Only the calendar row gets a listener here; the phone and storage rows are matched by id
        // in viewClick.
        findViewById(R.id.cl_calendar).setOnClickListener(this::startPermissionSettings);
    }

    private void startPermissionSettings(View view) {
        PermissionManager.startPermissionSet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The check runs on every resume, so a permission changed while away from this screen
        // shows correctly on return. A granted permission gets one label and a missing one gets
        // the prompt text.
        boolean phoneAuth = ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        phoneStatusText.setText(phoneAuth ? "已开启" : "去设置");

        boolean storageAuth = ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        storageStatusText.setText(storageAuth ? "已开启" : "去设置");

        boolean calendarAuth = ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        calendarStatusText.setText(calendarAuth ? "已开启" : "去设置");
    }

    /**
     * Ignores a tap on the same id that ClickUtil treats as too quick a repeat. Any id other than
     * the phone and storage rows does nothing.
     */
    public void viewClick(View view) {
        int id = view.getId();
        if (ClickUtil.isFastDoubleClick(id)) {
            return;
        }
        switch (id) {
            case R.id.cl_phone:
            case R.id.cl_storage:
                PermissionManager.startPermissionSet(this);
                break;
        }
    }
}
