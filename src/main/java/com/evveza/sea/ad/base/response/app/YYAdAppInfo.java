package com.evveza.sea.ad.base.response.app;

import java.util.Map;

/**
 * App details a download ad shows (compliance info): app name, version, developer, privacy
 * agreement and permission list links. Fields are null when the network gives none.
 */
public class YYAdAppInfo {
    /** The network (cp) that served the ad and the app's package name. */
    public String cp;
    public String packageName;
    public String appName;
    public String versionName;
    public String developerName;
    public String privacyAgreement;
    public String permissionsUrl;
    public Map<String, String> permissionsMap;

    public YYAdAppInfo() {
    }

    public YYAdAppInfo(String cp, String appName, String developerName, String versionName, String packageName) {
        this.cp = cp;
        this.appName = appName;
        this.developerName = developerName;
        this.versionName = versionName;
        this.packageName = packageName;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }
}
