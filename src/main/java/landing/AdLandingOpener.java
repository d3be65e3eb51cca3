package landing;

import android.app.Activity;

import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.api.model.ApiAppInfo;
import com.evveza.sea.api.ui.ApiPopupHelper;

/**
 * Opens the landing pages of an advertised app from an ad view: its privacy agreement and its
 * permission list, as bottom sheets (dark in night mode).
 */
public final class AdLandingOpener {
    private AdLandingOpener() {
    }

    public static void openPrivacy(Activity activity, YYAdAppInfo appInfo) {
        if (activity == null || appInfo == null) {
            return;
        }
        ApiPopupHelper.showPrivacyPopup(activity, toApiAppInfo(appInfo), AdSdk.isNightMode());
    }

    public static void openPermission(Activity activity, YYAdAppInfo appInfo) {
        if (activity == null || appInfo == null) {
            return;
        }
        ApiPopupHelper.showPermissionPopup(activity, toApiAppInfo(appInfo), AdSdk.isNightMode());
    }

    static ApiAppInfo toApiAppInfo(YYAdAppInfo appInfo) {
        ApiAppInfo info = new ApiAppInfo();
        info.privacyAgreement = appInfo.getPrivacyAgreement();
        info.permissionsUrl = appInfo.getPermissionsUrl();
        return info;
    }
}
