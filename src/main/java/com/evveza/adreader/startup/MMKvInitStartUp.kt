package com.evveza.adreader.startup

import android.content.Context
import app.store.MmkvStore
import com.gallatec.multi.Multi
import com.rousetime.android_startup.AndroidStartup
import com.tencent.mmkv.MMKV
import com.evveza.common.database.DefaultKV

/**
 * 启动项：主线程同步初始化 MMKV 与 KV 存储。
 */

class MMKvInitStartUp : AndroidStartup<Void?>() {
    override fun create(context: Context): Void? {
        // MMKV is initialized first, before DefaultKV and the MmkvStore handed to Multi.
        MMKV.initialize(context)
        DefaultKV.getInstance(context)
        Multi.INSTANCE.setStore(MmkvStore())
        Multi.init(context)
        return null
    }

    override fun callCreateOnMainThread(): Boolean {
        // Runs and is awaited on the main thread, so dependants start only after the stores exist.
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

}
