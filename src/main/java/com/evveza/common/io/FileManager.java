package com.evveza.common.io;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * App-private cache files: the cached app config, device info and other small text files.
 * Everything lives in the app's internal files/cache directories.
 */
public final class FileManager {

    private static final String APP_CONFIG_FILE = "app_config.json";
    private static final String DEVICE_INFO_FILE = "device_info.json";

    private FileManager() {
    }

    /** The app's cache directory path. */
    public static String getCachePath(Context context) {
        return context.getApplicationContext().getCacheDir().getAbsolutePath();
    }

    /** The cached device info JSON, or null when none has been written. */
    public static String getDeviceInfoFile(Context context) {
        File file = new File(context.getApplicationContext().getFilesDir(), DEVICE_INFO_FILE);
        return file.exists() ? readFileContent(file) : null;
    }

    private static File appConfigFile(Context context) {
        return new File(context.getApplicationContext().getFilesDir(), APP_CONFIG_FILE);
    }

    /** The cached app config JSON, or null when none has been written. */
    public static String getAppConfig(Context context) {
        File file = appConfigFile(context);
        return file.exists() ? readFileContent(file) : null;
    }

    public static void writeAppConfig(Context context, String json) {
        writeToFileWithDel(appConfigFile(context), json);
    }

    /**
     * Replaces file's content with text (the old file is deleted first; parent directories are
     * created). Returns false when it cannot be written.
     */
    public static boolean writeToFileWithDel(File file, String text) {
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            //noinspection ResultOfMethodCallIgnored
            parent.mkdirs();
        }
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The whole file as UTF-8 text, or null when it cannot be read. */
    public static String readFileContent(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
