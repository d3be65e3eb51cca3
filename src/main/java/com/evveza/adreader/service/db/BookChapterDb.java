package com.evveza.adreader.service.db;

import android.content.Context;

import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.common.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloaded books on the device: under files/books/&lt;bookId&gt;/ the chapter list
 * (chapters.json) and one file per downloaded chapter (&lt;chapterId&gt;.json, a ChapterContent).
 * Writes go to a temporary file that then replaces the old one, so a reader never sees half a
 * file.
 */
public final class BookChapterDb {
    private static final String ROOT = "books";
    private static final String LIST_FILE = "chapters.json";

    private BookChapterDb() {
    }

    /** The folder of all downloaded books. */
    public static File getRootDir(Context context) {
        return new File(context.getFilesDir(), ROOT);
    }

    private static File bookDir(Context context, int bookId) {
        return new File(getRootDir(context), String.valueOf(bookId));
    }

    private static File chapterFile(Context context, int bookId, int chapterId) {
        return new File(bookDir(context, bookId), chapterId + ".json");
    }

    public static synchronized void saveChapterContent(Context context, int bookId, int chapterId, ChapterContent content) {
        if (content == null) {
            return;
        }
        writeText(chapterFile(context, bookId, chapterId), Util.Gson.toJson(content));
    }

    /** The stored chapter, or null when it was not downloaded (or cannot be read). */
    public static synchronized ChapterContent getChapterContent(Context context, int bookId, int chapterId) {
        String json = readText(chapterFile(context, bookId, chapterId));
        if (json == null) {
            return null;
        }
        try {
            return Util.Gson.fromJson(json, ChapterContent.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean hasChapterContent(Context context, int bookId, int chapterId) {
        return chapterFile(context, bookId, chapterId).isFile();
    }

    /** True when the chapter is not stored yet. */
    public static boolean needDownload(Context context, int bookId, int chapterId) {
        return !hasChapterContent(context, bookId, chapterId);
    }

    public static synchronized void deleteChapterContent(Context context, int bookId, int chapterId) {
        File file = chapterFile(context, bookId, chapterId);
        if (file.exists() && !file.delete()) {
            file.deleteOnExit();
        }
    }

    public static synchronized void saveChapterList(Context context, int bookId, List<ChapterInfo> chapters) {
        if (chapters == null) {
            return;
        }
        writeText(new File(bookDir(context, bookId), LIST_FILE), Util.Gson.toJson(chapters));
    }

    /** The stored chapter list in its saved order; empty when there is none. */
    public static synchronized List<ChapterInfo> getChapterList(Context context, int bookId) {
        String json = readText(new File(bookDir(context, bookId), LIST_FILE));
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            List<ChapterInfo> list = Util.Gson.fromJson(json, new TypeToken<List<ChapterInfo>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** The stored chapters by chapter id. */
    public static Map<Integer, ChapterInfo> getChapterMap(Context context, int bookId) {
        Map<Integer, ChapterInfo> map = new LinkedHashMap<>();
        for (ChapterInfo info : getChapterList(context, bookId)) {
            map.put(info.getChapterID(), info);
        }
        return map;
    }

    /** Removes everything stored for the book. */
    public static synchronized void deleteBook(Context context, int bookId) {
        deleteTree(bookDir(context, bookId));
    }

    /** Bytes used by all downloaded books; with clear set they are deleted first (returns 0). */
    public static synchronized long clearOrCount(Context context, boolean clear) {
        File root = getRootDir(context);
        if (clear) {
            deleteTree(root);
            return 0L;
        }
        return sizeOf(root);
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        if (file.exists()) {
            file.delete();
        }
    }

    private static void writeText(File file, String text) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(file)) {
            file.delete();
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        }
    }

    private static String readText(File file) {
        if (!file.isFile()) {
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
            e.printStackTrace();
            return null;
        }
    }
}
