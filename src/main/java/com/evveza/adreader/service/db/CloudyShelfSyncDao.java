package com.evveza.adreader.service.db;

/**
 * The queue of reading progress still to be sent to the cloud shelf (kept by AppPrefDao).
 */
public final class CloudyShelfSyncDao {
    private CloudyShelfSyncDao() {
    }

    /** The server has the book's progress: it leaves the queue. */
    public static void setSynced(int bookId) {
        AppPrefDao.removeCloudyBook(bookId);
    }

    /** True when no progress of the book waits to be sent. */
    public static boolean isSynced(int bookId) {
        return AppPrefDao.isCloudyBookNotReported(bookId);
    }
}
