package com.evveza.sea.api.model;

import java.util.Map;

/**
 * The app an own-API ad advertises (read by Gson): its network, name, developer, version and
 * package, the pages with its privacy agreement and permissions (or the permissions as a map), and
 * what kind of ad it is (a download, a live room...).
 */
public class ApiAppInfo {
    public String cp;
    public String appName;
    public String authorName;
    public String versionName;
    public String packageName;
    public String permissionsUrl;
    public String privacyAgreement;
    /** Permission name to its description. */
    public Map<String, String> permissionsMap;
    /** Kind of ad source; 64 is a live room. */
    public int sourceType;
    /** 1 when the ad downloads the app. */
    public int download;

    public int getSourceType() {
        return sourceType;
    }

    public boolean isDownloadAd() {
        return download == 1;
    }
}
