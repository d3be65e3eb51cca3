/*
 * Loads ConfigCache on a background thread, and the main thread does not wait for it. It declares
 * no dependencies and has no consent check, and any Exception from loading is dropped so startup
 * continues.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.evveza.sea.ad.base.cache.ConfigCache

/**
 * 启动项：异步初始化。
 */

class AsyncStartUp : AndroidStartup<Void>() {
    override fun create(context: Context): Void? {
        try {
            ConfigCache.getInstance().loadConfig(context)
        } catch (e: Exception) {
            // 忽略加载异常
        }
        return null
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
