/*
 * Unpacks a book bundled as assets/book/<bookId>.tar.gz and stores its chapter list and chapter
 * texts in the chapter database. loadBook moves the work to the IO dispatcher, and
 * loadBookFromAssets reads the whole archive into memory with readStream and passes each unpacked
 * entry to handleUnzippedFile. An entry whose name contains "list" is parsed as JSON into the
 * shared static chapterData, whose chaptersById map lets saveChapterContent match a text entry
 * "dir/<chapterId>.txt" to its chapter. Text entries that arrive before that map exists wait in
 * pendingFiles and are cached once the archive is done. All state is static and shared across
 * loads, and reset replaces it.
 */
package com.evveza.adreader.util;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.service.db.ChapterDbHelper;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuiltInBookLoader {
    public static final String logTag = "BuildInBookParser";
    /**
     * 512 KiB, used both as the BufferedInputStream buffer and as the chunk size of each read in
     * readStream.
     */
    static int bufferSize = 1024 * 512;
    /**
     * Entry name to text, for chapter texts unpacked before chaptersById was set;
     * loadBookFromAssets sets it to null after flushing it, and reset gives it a new map.
     */
    static Map<String,String> pendingFiles = new HashMap<>();
    /**
     * Shared by every load and read from IO tasks posted by cacheContent, so a second book loaded
     * without reset reuses the first book's map until its own list entry is parsed.
     */
    static ChapterData chapterData = new ChapterData();

    /**
     * Returns the name under assets/book that is filter + ".tar.gz", so "12" matches "12.tar.gz"
     * and not "123.tar.gz". Returns null when nothing matches or the listing fails.
     */
    public static String findAssetFile(AssetManager assetManager, String filter) {
        try {
            // 列出 assets/book 下的文件
            String[] files = assetManager.list("book");
            if (files != null) {
                for (String assetFile : files) {
                    // assetManager.list gives bare names inside the folder, so the match is on the
                    // name alone and loadBookFromAssets adds the "book/" prefix back when opening
                    // it.
                    if (assetFile.equals(filter + ".tar.gz")) {
                        return assetFile;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null; // 未找到
    }

    /**
     * A null id is ignored; everything else runs on the IO dispatcher, so the caller returns
     * before any parsing or database write happens.
     */
    public static void loadBook(String bookId) {
        if (bookId == null) return;
        CoroutineHandler.post(Dispatcher.IO, () -> {
            loadBookFromAssets(bookId);
        });
    }

    /**
     * Only entries whose name contains "list" are parsed, as a JSON array of ChapterEntry; a
     * non-numeric bookId or bad JSON is caught and logged, and an empty list returns early,
     * leaving chapterData as it was in all these cases.
     */
    private static void parseChapterList(final String bookId, String fileName, String content) {
        if (fileName.contains("list")) {
            try {
                List<ChapterEntry> chapterList = Util.Gson.fromJson(content, new TypeToken<List<ChapterEntry>>() {
                }.getType());
                int bookIdInt = Integer.parseInt(bookId);
                if (chapterList == null || chapterList.isEmpty()) {
                    return;
                }
                // 转换 ChapterList 中的数据为 ChapterInfo 对象
                List<ChapterInfo> chapterInfos = new ArrayList<>();
                Map<String, ChapterInfo> chaptersById = new HashMap<>();
                for (int i = 0; i < chapterList.size(); i++) {
                    ChapterEntry entry = chapterList.get(i);
                    ChapterInfo chapterInfo = new ChapterInfo();
                    chapterInfo.setDigest(entry.digest);
                    chapterInfo.setBookID(bookIdInt);
                    chapterInfo.setChapterID(entry.chapterId);
                    chapterInfo.setChapterName(entry.chapterName);
                    // 对于第一章之前添加 "firstpage"
                    if (i == 0) {
                        // Neighbour ids are derived arithmetically rather than from the list
                        // order: for entries 5, 6, 7 the links are 5 (previous "firstpage", next
                        // 6), 6 (previous 5, next 7) and 7 (previous 6, next 8).
                        chapterInfo.setPreviousChapterId("firstpage");
                    } else {
                        // 前一章 ID 为当前章节 ID 减一
                        chapterInfo.setPreviousChapterId(String.valueOf(entry.chapterId - 1));
                    }
                    // 下一章 ID 为当前章节 ID 加一
                    chapterInfo.setNextChapterId(String.valueOf(entry.chapterId + 1));
                    // Keyed by the decimal string of chapterId, because saveChapterContent looks
                    // chapters up by the file name stem, e.g. "12" from "dir/12.txt".
                    chaptersById.put(entry.chapterId + "", chapterInfo);
                    // 添加到 ChapterInfo 列表
                    chapterInfos.add(chapterInfo);
                }
                // Both fields are replaced only after the whole list has been converted, so
                // chaptersById stays null, and text entries keep being held in pendingFiles, until
                // a list has been parsed.
                chapterData.chapters = chapterInfos;
                chapterData.chaptersById = new HashMap<>(chaptersById);
            } catch (Exception e) {
                YYLog.logE(logTag, "", e);
            }
        }
    }

    private static void handleUnzippedFile(String bookId, String fileName, String content) {
        YYLog.logD(logTag, "onFileUnzipped: fileName = " + fileName);
        // Every entry, not only the list, goes on to saveChapters, which posts a new database save
        // of the current chapter list whenever one is present.
        parseChapterList(bookId, fileName, content);
        //缓存 章节列表逻辑
        saveChapters(bookId,chapterData.chapters);
        // 章节映射尚未就绪时先暂存正文，否则直接缓存
        if (chapterData.chaptersById == null && !fileName.contains("list")) {
            // Held here until loadBookFromAssets has passed over the whole archive, then flushed
            // through cacheContent.
            pendingFiles.put(fileName, content);
        } else {
            // The list entry itself also comes here, but cacheContent skips any name containing
            // "list".
            cacheContent(fileName, content);
        }
    }

    /**
     * Runs on the IO dispatcher; returns without doing anything when no asset named bookId +
     * ".tar.gz" exists.
     */
    private static void loadBookFromAssets(String bookId) {
        AssetManager assets = EvveZaApplication.getContext().getAssets();
        String assetsPath = findAssetFile(assets, bookId);
        YYLog.logD(logTag, "onFileUnzipped: assetsPath = " + assetsPath);
        if (TextUtils.isEmpty(assetsPath)) {
            return;
        }
        try {
            InputStream open = assets.open("book/" + assetsPath);
            // The whole compressed archive is held in memory before unpacking.
            byte[] bytes = readStream(open);
            // The callback gets each unpacked entry's name and its text.
            TarGzUtils.unzipToStrings(bytes, (fileName, content) -> {
                handleUnzippedFile(bookId, fileName, content);
            });
        } catch (Exception e) {
            YYLog.logE(logTag, "", e);
        }

        // Pending texts are flushed only after unpacking, when chaptersById may have been filled
        // by a list entry that came later in the archive.
        if (chapterData != null
                && pendingFiles != null
                && !pendingFiles.isEmpty()) {
            for (Map.Entry<String, String> entry : pendingFiles.entrySet()) {
                cacheContent(entry.getKey(), entry.getValue());
            }
            // The flush runs once per load; a later load that needs to hold entries relies on
            // reset having put a map back.
            pendingFiles = null;
        }
    }



    /**
     * Null or empty lists are skipped; the database write is posted to the IO dispatcher.
     */
    private static void saveChapters(final String bookId, List<ChapterInfo> chapterList) {
        if (chapterList == null || chapterList.isEmpty()) {
            return;
        }
        CoroutineHandler.post(Dispatcher.IO, () -> {
           saveChapterList(bookId,chapterList);
        });
    }

    private static void saveChapterList(String bookId, List<ChapterInfo> chapterList) {
        try {
            // A non-numeric bookId throws here and is caught and printed, so nothing is saved.
            int bookIdInt = Integer.parseInt(bookId);
            ChapterDbHelper.saveChapterList(EvveZaApplication.getContext(), bookIdInt, chapterList);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 缓存正文内容（异步写入）
     */
    private static void cacheContent(String fileName, String content) {
        // 跳过书籍列表(list)文件
        if (!fileName.contains("list")) {
            // Text writes are posted to the IO dispatcher, so they can finish after
            // loadBookFromAssets has returned.
            CoroutineHandler.post(Dispatcher.IO, () -> {
                saveChapterContent(fileName, content);
            });
        }

    }

    /**
     * The chapter id is the second "/" segment with ".txt" removed, e.g. "12/34.txt" gives "34";
     * names with no "/" and ids not present in chaptersById are skipped without a write.
     */
    private static void saveChapterContent(String fileName, String content) {
        try {
            String[] lastPathSegments = fileName.split("/");
            // 路径形如 目录/章节ID.txt
            if (lastPathSegments.length > 1) {
                String fileNameWithExtension = lastPathSegments[1].replace(".txt", "");
                YYLog.logD(logTag, "transformContentAndSave: " + "fileName = " + fileName + " chapterId = " + fileNameWithExtension);
                ChapterInfo chapterInfo = chapterData.chaptersById.get(fileNameWithExtension);
                if (chapterInfo != null) {
                    // 构造章节内容对象
                    ChapterContent chapterContent = new ChapterContent();
                    chapterContent.setContent(content);
                    chapterContent.setTitle(chapterInfo.getChapterName());
                    chapterContent.setNextChapterId(chapterInfo.getNextChapterId());
                    chapterContent.setPreviousChapterId(chapterInfo.getPreviousChapterId());
                    YYLog.logD(logTag, "BookFileEngine: " + "saveBook = " + chapterInfo.getBookID() + "---" + chapterInfo.getChapterID());
                    // 存入数据库
                    ChapterDbHelper.saveChapterContent(EvveZaApplication.getContext(), chapterInfo.getBookID(), chapterInfo.getChapterID(), chapterContent);
                }
            }
        } catch (Exception e) {
            YYLog.logE(logTag, "", e);
        }
    }

    /**
     * Reads in bufferSize chunks until end of stream and returns all bytes; on an IOException it
     * returns null, and in both cases the given stream is closed through bin.
     */
    public static byte[] readStream(InputStream in) {
        BufferedInputStream bin = new BufferedInputStream(in, bufferSize);
        ByteArrayOutputStream baos = null;
        byte[] bytes;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferSize];
            int len;
            while ((len = bin.read(buffer, 0, bufferSize)) != -1) {
                baos.write(buffer, 0, len);
            }
            bytes = baos.toByteArray();
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Clears all shared state so the next load starts with no chapter map and an empty pending
     * map.
     */
    public static void reset() {
        pendingFiles = new HashMap<>();
        chapterData = new ChapterData();
    }

    /**
     * Both fields stay null until a list entry has been parsed successfully.
     */
    static class ChapterData{
        public List<ChapterInfo> chapters;
        public Map<String,ChapterInfo> chaptersById;
    }

        /**
         * Gson fills these fields by name from the list JSON; only chapterName, chapterId and
         * digest are copied into ChapterInfo.
         */
        static class ChapterEntry {
        public String chapterName;
        public int chapterId;
        public int bookId;
        public String digest;
        public int extra;
    }
}
