package com.evveza.adreader.bean.app;

import java.util.List;

/**
 * Upgrade check answer: the new version, where to get it, whether it is forced, and its features.
 */
public class AppUpdateInfo {

    private String apkVersion;
    private String title;
    private String url;
    /** 1 = the app closes when the user declines. */
    private int finish;
    private boolean forceUpdate;
    private List<Feature> list;

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public List<Feature> getList() {
        return list;
    }

    public void setList(List<Feature> list) {
        this.list = list;
    }

    /** One line of the "what's new" text. */
    public static class Feature {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
