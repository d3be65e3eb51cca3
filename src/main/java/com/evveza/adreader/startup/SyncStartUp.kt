/*
 * Runs on the main thread after MMKvInitStartUp and blocks it until done. Its create only calls
 * Glide.with(context), which makes Glide build its singleton before first use.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.bumptech.glide.Glide
import com.rousetime.android_startup.AndroidStartup

/**
 * 启动项：主线程同步初始化。
 */

class SyncStartUp : AndroidStartup<Void>() {
    override fun dependenciesByName(): List<String> {
        return listOf("com.evveza.adreader.startup.MMKvInitStartUp")
    }

    override fun create(context: Context): Void? {
        Glide.with(context)
        return null
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
