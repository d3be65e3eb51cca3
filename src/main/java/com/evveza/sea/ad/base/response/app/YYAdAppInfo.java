package com.evveza.sea.ad.base.response.app;

import java.util.Map;

/**
 * App details a download ad shows (compliance info): app name, version, developer, privacy
 * agreement and permission list links. Fields are null when the network gives none.
 */
public class YYAdAppInfo {
    public String appName;
    public String versionName;
    public String developerName;
    public String privacyAgreement;
    public String permissionsUrl;
    public Map<String, String> permissionsMap;

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }
}
