package com.evveza.adreader.service.db;

import android.content.Context;

import java.io.File;

/**
 * Resolves app files (TTS voice files) in the app's file store (AppFileStore).
 */
public final class FileHelper {
    private FileHelper() {
    }

    public static File getFile(Context context, String path) {
        return AppFileStore.getAppFile(context, path);
    }
}
