package com.evveza.common.io;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Log files under the app's external files directory, addressed by relative paths such as
 * "app/ad/ad_show_log.txt": the part before the last '/' is the directory, the rest the name.
 */
public final class YYFileUtils {

    private static final Random RANDOM = new Random();

    private YYFileUtils() {
    }

    /**
     * The file for relativePath, its directory created; null when external storage is
     * unavailable.
     */
    public static File getFile(Context context, String relativePath) {
        if (context == null || relativePath == null) {
            return null;
        }
        int slash = relativePath.lastIndexOf('/');
        File dir;
        try {
            dir = slash > 0 ? context.getExternalFilesDir(relativePath.substring(0, slash))
                    : context.getExternalFilesDir(null);
        } catch (Exception e) {
            return null;
        }
        if (dir == null) {
            return null;
        }
        return new File(dir, relativePath.substring(slash + 1));
    }

    /** Names of the files in the directory relativeDir, or null when it cannot be listed. */
    public static String[] getFileList(Context context, String relativeDir) {
        if (context == null || relativeDir == null) {
            return null;
        }
        File dir;
        try {
            dir = context.getExternalFilesDir(relativeDir);
        } catch (Exception e) {
            return null;
        }
        return dir == null ? null : dir.list();
    }

    /** The file's lines; empty when it cannot be read. */
    public static List<String> readFile(File file) {
        List<String> lines = new ArrayList<>();
        if (file == null || !file.exists()) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    /** Appends content to file as is; returns false when the write fails. */
    public static synchronized boolean writeStrFile(File file, String content) {
        if (file == null || content == null) {
            return false;
        }
        try (FileWriter fw = new FileWriter(file, true)) {
            fw.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean renameFile(File from, File to) {
        try {
            return from != null && to != null && from.renameTo(to);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean deleteFile(Context context, String relativePath) {
        File file = getFile(context, relativePath);
        return file != null && file.exists() && file.delete();
    }

    /**
     * A unique id for a retry file: userId, the current millis and six random digits
     * (e.g. "42" + "1700000000000" + "123456").
     */
    public static String getTid(String userId) {
        int suffix = 100000 + RANDOM.nextInt(900000);
        return (userId == null ? "" : userId) + System.currentTimeMillis() + suffix;
    }

    /**
     * Appends lines to the retry file retryPrefix + tid + ".txt" (a relative path), one per
     * line, CRLF-terminated. An empty list writes nothing.
     */
    public static void saveRetryFile(Context context, String retryPrefix, String tid, List<String> lines) {
        if (lines == null || lines.isEmpty()) {
            return;
        }
        File file = getFile(context, retryPrefix + tid + ".txt");
        if (file == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append(line).append("\r\n");
        }
        writeStrFile(file, sb.toString());
    }
}
