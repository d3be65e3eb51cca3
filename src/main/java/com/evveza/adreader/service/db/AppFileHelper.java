package com.evveza.adreader.service.db;

import android.content.Context;

import java.io.File;

/**
 * Resolves app files (tone packages) in the app's file store (AppFileStore).
 */
public final class AppFileHelper {
    private AppFileHelper() {
    }

    public static File getAppFile(Context context, String path) {
        return AppFileStore.getAppFile(context, path);
    }
}
