package com.evveza.common.io;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File size helpers.
 */
public final class FILE {

    private FILE() {
    }

    /**
     * A byte count as text with two decimals: "0B", "512.00B", "1.50KB", "2.25MB", "1.00GB".
     */
    public static String FormatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Total size in bytes of all files under dir (recursively); a plain file gives its own
     * length, a missing one 0.
     */
    public static long getFolderFileSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0L;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0L;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderFileSize(child);
            }
        }
        return size;
    }
}
