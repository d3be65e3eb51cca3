/*
 * Maps a font id to its file under the app's external files directory and checks whether that file
 * exists. For id 3 the path is fonts/font_3.ttf, which is split into the directory fonts and the
 * file name font_3.ttf.
 */
package com.evveza.adreader.ui.read.typeface;

import com.evveza.adreader.activity.EvveZaApplication;

import java.io.File;

public class FontFileUtil {
    private static final String FONT_PATH_PREFIX = "fonts/font_";

    public static boolean isFontDownloaded(int fontId) {
        String fileName = FONT_PATH_PREFIX + fontId + ".ttf";
        File file = resolveExternalFile(fileName);
        if (file == null) {
            return false;
        }

        return file.exists();
    }

    public static File getFontFile(int fontId) {
        String path = FONT_PATH_PREFIX + fontId + ".ttf";
        return resolveExternalFile(path);
    }

    public static File resolveExternalFile(String path) {
        int index = path.lastIndexOf("/");
        if (index < 0) {
            // A path without a slash has no directory part, so no file is resolved.
            return null;
        }

        String dirPath = path.substring(0, index);
        File fontDir = EvveZaApplication.getContext().getExternalFilesDir(dirPath);
        // getExternalFilesDir returns null when shared storage is unavailable; callers then get
        // null, and isFontDownloaded reports false.
        if (fontDir == null) {
            return null;
        }

        String fileName = path.substring(index + 1);
        return new File(fontDir.getPath() + "/" + fileName);
    }
}
