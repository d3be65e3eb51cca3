/*
 * Offers two actions for low storage or lag: clearing the app cache on a background executor, or
 * opening the system application settings. Each button ignores fast double taps and logs a click
 * event to BiStoreEngine, and opening the screen logs a show event.
 */
package com.evveza.adreader.ui.clearcache;

import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ClearCacheActivity extends YYBaseActivity {

    @Override
    public String getTitleName() {
        return "手机存储不足/卡顿怎么办";
    }

    @Override
    public void init() {
        TextView clearCacheView = findViewById(R.id.clear_cache_tv);
        View settingsView = findViewById(R.id.clear_set_tv);

        // The lambda passes the text view so the handler can disable it after starting a clear.
        clearCacheView.setOnClickListener(view -> onClearCacheClick(clearCacheView, view));
        settingsView.setOnClickListener(this::onSettingsClick);

        BiStoreEngine.getInstance().addBiData("53-2-2", "show", new HashMap<>());
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_clear_cache;
    }

    private void onClearCacheClick(TextView view, View clicked) {
        if (!ClickUtil.isFastDoubleClick(R.id.clear_cache_tv)) {
            // The clear runs off the main thread. The button is then disabled so further taps
            // cannot queue more tasks, and nothing in this class enables it again.
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new ClearCacheTask(this, Priority.HIGH));
            view.setEnabled(false);
            // Notifies EventBus subscribers with event code 1105 and no payload.
            EventBus.getDefault().post(new BusStringEvent(1105, null));
            BiStoreEngine.getInstance().addBiData("53-2-3", "click", new HashMap<>());
        }
    }

    private void onSettingsClick(View view) {
        if (!ClickUtil.isFastDoubleClick(R.id.clear_set_tv)) {
            AppInfoUtil.openAppPermissionSettings(this, Settings.ACTION_APPLICATION_SETTINGS);
            BiStoreEngine.getInstance().addBiData("53-2-4", "click", new HashMap<>());
        }
    }


}
