/*
 * Checks the server for a newer app version and, when one is offered, shows an upgrade dialog
 * fragment that either opens the download link or closes the app. checkUpdate calls AppApi, hops
 * to the UI thread on a code 0 reply, and handleUpdateResponse parses the data into updateInfo and
 * reports the outcome through the UpdateCallback. The dialog is shown at once, or queued as a
 * DialogTask in an IDialogManager host, in which case pendingContext and featureText are read
 * later when the task fires. setCallback must be called before checkUpdate because the callback is
 * used without a null check.
 */
package com.evveza.adreader.service.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.bean.app.AppUpdateInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.fragment.upgrade.UpgradeFragment;
import com.evveza.adreader.fragment.upgrade.UpgradeProgressFragment;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.GsonUtils;
import com.evveza.adreader.util.RaffleDialogManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.manager.dialog.DialogTask;
import com.evveza.common.ui.manager.dialog.IDialogManager;

import java.io.File;

public class UpgradeEngine {
    private static final String TAG = "UpgradeEngine";
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private File apkFile;
    public static final int REQUEST_CODE_UPGRADE = 101;

    /**
     * Result of the last successful parse; the dialog listener and the queued task read it later,
     * so a second check before the dialog appears replaces what it shows.
     */
    private AppUpdateInfo updateInfo;
    /**
     * Feature names joined by handleUpdateResponse, kept so the queued task can show them later.
     */
    String featureText;
    private UpdateCallback callback;

    public interface UpdateCallback {
        void onUpdateAvailable();
        void onNoUpdate();
    }

    /** The same callback under the name the web bridge uses. */
    public interface UpgradeListener extends UpdateCallback {
    }

    /**
     * Context saved for the queued task, since onLevelSuccess receives no arguments.
     */
    Context pendingContext;
    /**
     * Queued through IDialogManager.postDialog; when the manager grants it, onLevelSuccess shows
     * the dialog using the fields saved at queue time.
     */
    DialogTask dialogTask = new DialogTask() {
        @Override
        public void onLevelSuccess() {
            showUpgradeDialog(pendingContext, updateInfo.getTitle(), featureText);
        }

        @Override
        public int getLevel() {
            return 32;
        }
    };

    /**
     * 弹出升级提示框
     */
    private void showUpgradeDialog(Context context, String updateTitle, String updateDesc) {
        // updateInfo is read again inside the click handlers, so they act on whatever update was
        // parsed last.
        showDialogFragment(context, updateTitle, updateDesc, updateInfo.isForceUpdate(), new UpgradeFragment.OnDialogClickListener() {
            @Override
            public void onClose(boolean force) {
                // Closing a forced update finishes the host Activity; closing an optional one
                // stores its apkVersion through AppPrefDao.setUpgradeVersion.
                if (force) {
                    if (context instanceof FragmentActivity) {
                        ((FragmentActivity) context).finish();
                    }
                } else {
                    AppPrefDao.setUpgradeVersion(updateInfo.getApkVersion());
                }
            }

            @Override
            public void onUpgrade(boolean force) {
                // Both branches open the url; only a forced update with getFinish() equal to 1
                // also finishes the Activity, and the cast assumes the context is an Activity.
                if (force) {
                    GsonUtils.openUrlOrStore((Activity) context, updateInfo.getUrl());
                    if (updateInfo.getFinish() == 1) {
                        ((Activity)context).finish();
                    }
                } else {
                    GsonUtils.openUrlOrStore((Activity) context, updateInfo.getUrl());
                }

            }
        });
    }

    /**
     * Decides between no update and update available, then shows or queues the dialog; it runs on
     * the UI thread because checkUpdate posts it there.
     */
    private void handleUpdateResponse(Context context, Object data, boolean showTip) {
        updateInfo = GsonUtils.toBeanViaJson(data, AppUpdateInfo.class);
        if (updateInfo == null) {
            if (showTip) {
                ToastUtil.showToast(context, "已经是最新版本", Toast.LENGTH_SHORT);
            }
            callback.onNoUpdate();
            return;
        }

        // A reply that parses but has an empty url or apkVersion is treated exactly like no
        // update.
        if (TextUtils.isEmpty(updateInfo.getUrl())
                || TextUtils.isEmpty(updateInfo.getApkVersion())) {
            if (showTip) {
                ToastUtil.showToast(context, "已经是最新版本", Toast.LENGTH_SHORT);
            }
            callback.onNoUpdate();
            return;
        }

        // The callback is told about the update before the dialog is built, so it fires even if
        // the dialog later never appears.
        callback.onUpdateAvailable();
        // 拼接 features
        StringBuilder sb = new StringBuilder();
        // Example: names A, B, C give the text A\n\rB\n\rC, with the separator only between
        // entries and nothing after the last one.
        if (null != updateInfo.getList() && updateInfo.getList().size() > 0) {
            for (int i = 0; i < updateInfo.getList().size(); i++) {
                if (i != updateInfo.getList().size() - 1) {
                    sb.append(updateInfo.getList().get(i).getName());
                    sb.append("\n\r");
                } else {
                    sb.append(updateInfo.getList().get(i).getName());
                }
            }
        }
        featureText = sb.toString();
        // A task that has already succeeded, or a host that is not an IDialogManager, shows the
        // dialog directly; otherwise the dialog waits for the manager.
        if (dialogTask.isSuccess() || !(context instanceof IDialogManager)) {
            showUpgradeDialog(context, updateInfo.getTitle(), featureText);
        } else {
            pendingContext = context;
            ((IDialogManager) context).postDialog(dialogTask);
        }
    }

    /**
     * Shows UpgradeFragment only for a FragmentActivity that is neither finishing nor destroyed;
     * any other context shows nothing and gives no signal.
     */
    private void showDialogFragment(Context context, String updateTitle, String updateDesc,
                                    boolean forceUpdate,
                                    UpgradeFragment.OnDialogClickListener listener) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            ReadSettingInfo settingInfo = ReadStateManager.getInstance().getReadSettings();
            // Dark mode follows the reader's night setting and defaults to off when no settings
            // are stored.
            boolean isUseDarkMode = settingInfo != null && settingInfo.isNight();
            UpgradeFragment dialogFragment = UpgradeFragment.newInstance(updateTitle, updateDesc, forceUpdate, isUseDarkMode);
            dialogFragment.addOnDialogClickListener(listener);
            // The raffle flag is set before the state check, so it stays set even when the
            // fragment is not shown.
            RaffleDialogManager.getInstance().setRaffleRequesting(true);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // FragmentManager rejects a plain show after the host's state has been saved, so in
            // that case the dialog is silently skipped.
            if (!fragmentManager.isStateSaved()) {
                dialogFragment.show(fragmentManager, UpgradeFragment.TAG_UPGRADE);
            }
        }
    }

    /**
     * Looks up the progress fragment by its tag and marks it as failed; nothing happens if it is
     * not attached.
     */
    private void showProgressError(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(UpgradeProgressFragment.TAG_UPGRADE_PROGRESS);
            if (fragment instanceof UpgradeProgressFragment) {
                ((UpgradeProgressFragment) fragment).setProgressError();
            }
        }
    }

    /**
     * Same lookup as showProgressError but marks the progress as finished.
     */
    private void showProgressFinished(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(UpgradeProgressFragment.TAG_UPGRADE_PROGRESS);
            if (fragment instanceof UpgradeProgressFragment) {
                ((UpgradeProgressFragment) fragment).setProgressFinished();
            }
        }
    }

    /**
     * Starts the version check; showTip controls whether a toast reports that no update exists.
     */
    public void checkUpdate(Context context, final boolean showTip) {
        AppApi.instance().checkAppUpdate(context, new ApiListener() {
            @Override
            public void onResponse(final ApiResponse apiResponse) {
                // Any non-zero code is ignored without calling the callback.
                if (apiResponse.getCode() != 0) {
                    return;
                }
                YYHandler.getInstance().runOnUi(() -> notifyResponse(context, apiResponse, showTip));
            }

            @Override
            public void onFailure(int code, String cause) {

            }

            private void notifyResponse(Context context, ApiResponse response, boolean showTip) {
                // Exceptions from parsing or showing the dialog are caught and printed, so they do
                // not propagate out of the posted UI task.
                try {
                    handleUpdateResponse(context, response.getData(), showTip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public File getApkFile() {
        return apkFile;
    }

    public void setApkFile(File apkFile) {
        this.apkFile = apkFile;
    }

    /**
     * Must be set before checkUpdate; handleUpdateResponse calls it on every non-ignored reply.
     */
    public void setCallback(@NonNull UpdateCallback callback) {
        this.callback = callback;
    }
}
