/*
 * Clears or measures the app's cache from two sources: the files under the external Downloads
 * directory, and the local database cache. For that cache, LocalDbCache.clearOrCount clears when
 * passed true and returns a count when passed false. clearCache also empties the DLBookTask
 * download table and the bookshelf's in-memory cache. getCacheSize counts only the Downloads
 * folder plus the LocalDbCache value.
 */
package com.evveza.adreader.util

import android.content.Context
import android.os.Environment
import com.evveza.adreader.model.DLBookTask
import com.evveza.adreader.service.db.DownloadDb
import com.evveza.adreader.service.db.LocalDbCache
import com.evveza.adreader.service.shelf.BookShelfManager as BookshelfManager
import com.evveza.common.io.FILE
import java.io.File

class CacheManager {

    companion object {

        /**
         * Clear the app's cache
         * - download caches
         * - local database cache
         */
        @JvmStatic
        fun clearCache(context: Context) {
            // Book download caches
            val downloadPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (downloadPath != null) {
                val files = downloadPath.listFiles()
                // The delete command runs only when the folder can be listed and is not empty; a
                // null listing means it could not be read.
                if (files != null && 0 < files.size) {
                    // The trailing "*" targets the folder's contents, so the Downloads directory
                    // itself remains.
                    val path = downloadPath.absolutePath + File.separator + "*"
                    RootShell.execCommand("rm -rf $path", false)
                }
            }

            // Local database caches
            LocalDbCache.clearOrCount(context, true)
            // The table is named by the class's simple name, "DLBookTask".
            DownloadDb.getInstance(context).clearTable(DLBookTask::class.java.simpleName)

            BookshelfManager.getInstance().cache?.clear()
        }

        /**
         * Get the size of the cache
         */
        @JvmStatic
        fun getCacheSize(context: Context): Long {
            var size = 0L

            // Book download caches
            val downloadPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (downloadPath != null) {
                size += FILE.getFolderFileSize(downloadPath)
            }

            // Local database caches
            size += LocalDbCache.clearOrCount(context, false)!!

            return size
        }
    }
}
