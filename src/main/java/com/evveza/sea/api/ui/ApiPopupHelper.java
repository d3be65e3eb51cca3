/*
 * Shows the download, privacy and permission bottom-sheet dialogs for an ad's app info on a
 * FragmentActivity, each under a fixed fragment tag. Each entry point returns silently for any
 * other Activity type. The download dialog links to the other two: its privacy and permission
 * clicks open those popups with the same info and dark-mode flag. Its confirm and dismiss events
 * go to the caller's PopupCallback. Each method looks up an earlier dialog under its tag and skips
 * showing another when one of the expected type is found.
 */
package com.evveza.sea.api.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.sea.ad.R;
import com.evveza.sea.api.model.ApiAppInfo;
import com.evveza.sea.api.ui.permission.PermissionDialog;
import com.evveza.sea.api.ui.web.WebBottomSheetDialog;
import com.evveza.sea.api.utils.AdUtils;

import download.DownloadDialog;

public class ApiPopupHelper {
    /**
     * Receives the download dialog's confirm and dismiss events from showDownloadPopup.
     */
    public interface PopupCallback {
        void onDismiss();

        void onConfirm();
    }

    /**
     * Fragment tags under which each popup is added; the show methods look these up to detect an
     * open dialog.
     */
    public static final String PRIVACY_STYLE = "API_POP_STYLE_PRIVACY";
    public static final String DOWNLOAD_STYLE = "API_POP_STYLE_DOWNLOAD";
    public static final String PERMISSION_STYLE = "API_POP_STYLE_PERMISSION";

    public static void showDownloadPopup(
            Activity activity, ApiAppInfo info, boolean isDarkMode, PopupCallback callback) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        DownloadDialog existDialog = (DownloadDialog) fm.findFragmentByTag(DOWNLOAD_STYLE);
        if (existDialog == null) {
            // A new dialog is built only when none is found under the tag; otherwise the call does
            // nothing and the callback is never invoked.
            DownloadDialog dialog = DownloadDialog.newInstance(info, null);
            dialog.setListener(new DownloadDialog.DownloadDialogListener() {
                @Override
                public void onPrivacyClick() {
                    showPrivacyPopup(activity, info, isDarkMode);
                }

                @Override
                public void onPermissionClick() {
                    showPermissionPopup(activity, info, isDarkMode);
                }

                @Override
                public void onDownloadConfirmed() {
                    callback.onConfirm();
                }

                @Override
                public void onDismiss() {
                    callback.onDismiss();
                }
            });
            // Exceptions from the show transaction are printed and dropped, and the caller is not
            // told.
            try {
                if (dialog.isStateSaved()) {
                    return;
                }
                dialog.show(fm, DOWNLOAD_STYLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showPrivacyPopup(Activity activity, ApiAppInfo appInfo, boolean isDarkMode) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        String title = AdUtils.getStringRes(activity, R.string.api_text_ad_privacy_agreement);
        // The dialog is built before the tag lookup, so a duplicate request still constructs one
        // and then discards it.
        ApiBottomSheetFragment dialog = WebBottomSheetDialog.newInstance(appInfo.privacyAgreement, title, isDarkMode);
        Fragment fragment = fm.findFragmentByTag(PRIVACY_STYLE);
        // Only a WebBottomSheetDialog under PRIVACY_STYLE blocks a new show.
        if (fragment instanceof WebBottomSheetDialog) {
            return;
        }
        dialog.show(fm, PRIVACY_STYLE);
    }

    public static void showPermissionPopup(Activity activity, ApiAppInfo appInfo, boolean isDarkMode) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        ApiBottomSheetFragment dialog;
        // A non-null permissionsUrl wins even when permissionsMap has entries. The map is used
        // only when the URL is null and the map is non-empty.
        if (appInfo.permissionsUrl != null) {
            //返回链接，则展示链接
            String title = AdUtils.getStringRes(activity, R.string.api_text_ad_permissions);
            dialog = WebBottomSheetDialog.newInstance(appInfo.permissionsUrl, title, isDarkMode);
        } else {
            //优先展示使用 permissionsMap
            if (appInfo.permissionsMap != null && !appInfo.permissionsMap.isEmpty()) {
                dialog = PermissionDialog.newInstanceFromMap(appInfo.permissionsMap);
            } else {
                //否则使用链接
                String title = AdUtils.getStringRes(activity, R.string.api_text_ad_permissions);
                dialog = WebBottomSheetDialog.newInstance(appInfo.permissionsUrl, title, isDarkMode);
            }
        }
        Fragment fragment = fm.findFragmentByTag(PERMISSION_STYLE);
        // Only an existing PermissionDialog under PERMISSION_STYLE stops a new show.
        if (fragment instanceof PermissionDialog) {
            return;
        }
        dialog.show(fm, PERMISSION_STYLE);
    }
}
