/*
 * Records which chapter ids have been cached for each user and book. They go in a text file named
 * userId-bookId.txt under the app's external files directory at .yyreader/cache/chapter/, each id
 * followed by "-". cacheChapterAsync queues a ChapterWriteTask at MEDIUM priority on the
 * background executor. The task reads the current ids through readChapterCache, stops if the id is
 * already there, and otherwise appends it. readChapterCache can also be called directly to get the
 * raw id string.
 */
package com.evveza.adreader.util

import android.content.Context
import android.os.Environment
import com.evveza.common.executor.DefaultExecutorSupplier
import com.evveza.common.executor.Priority
import com.evveza.common.executor.PriorityRunnable
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException

/**
 * 记录已缓存的章节编号
 */
object ChapterCache {

    fun cacheChapterAsync(
        context: Context,
        userId: String,
        bookId: String,
        chapterId: String
    ) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(
            ChapterWriteTask(context, userId, bookId, chapterId, Priority.MEDIUM)
        )
    }

    fun readChapterCache(context: Context, userId: String, bookId: String): String {
        val chapterPath: String = "${context.getExternalFilesDir(null)}/.yyreader/cache/chapter/"
        val chapterFile = File(chapterPath, "$userId-$bookId.txt")
        val builder = StringBuilder()
        // A missing file yields an empty string.
        if (chapterFile.exists()){
            try {
                val inputStream = FileInputStream(chapterFile)

                var inputStreamReader: InputStreamReader? = null
                try {
                    inputStreamReader = InputStreamReader(inputStream, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                val reader = BufferedReader(inputStreamReader)
                var tempString: String?

                while (reader.readLine().also { tempString = it } != null) {
                    builder.append(tempString)
                }

                reader.close()
                inputStream.close()

            } catch (e: FileNotFoundException) {
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return builder.toString()
    }


    private class ChapterWriteTask(
        context: Context, userId: String, bookId: String,
        chapterId: String, priority: Priority
    ) : PriorityRunnable(priority) {

        val context: Context = context
        val userId: String = userId
        val bookId: String = bookId
        val chapterId: String = chapterId

        override fun run() {
            val cacheChapter: String = readChapterCache(context, userId, bookId)
            // Splitting "12-15-" gives ["12", "15", ""], so "15" is found and nothing is written.
            // The empty-id check keeps "" from matching that trailing empty element, though an
            // empty id still writes nothing below.
            if ( chapterId.isNotEmpty() && cacheChapter.split("-").contains(chapterId)){
                return
            }

            // Nothing is written unless external storage is mounted.
            if (Environment.MEDIA_MOUNTED ==
                Environment.getExternalStorageState()
            ) {
                val chapterPath: String = "${context.getExternalFilesDir(null)}/.yyreader/cache/chapter/"
                val chapterDir = File(chapterPath)
                if (!chapterDir.exists()){
                    // mkdirs creates the whole directory chain, because the .yyreader and cache
                    // levels may not exist yet.
                    chapterDir.mkdirs()
                }

                val chapterFile =
                    File(chapterPath, "$userId-$bookId.txt")
                if (!chapterFile.exists()){
                    chapterFile.createNewFile()
                }

                val fileWriter: FileWriter
                try {
                    // Append mode keeps the ids already in the file; false would overwrite them
                    // with just this one.
                    fileWriter = FileWriter(chapterFile, true)
                } catch (e: IOException) {
                    e.printStackTrace()
                    return
                }
                try {
                    if(chapterId.isNotEmpty()) {
                        // With an empty id, the file and directories are still created but stay
                        // unchanged.
                        fileWriter.write("$chapterId-")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        // Closing happens in finally, so the writer is released even when write
                        // throws.
                        fileWriter.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
