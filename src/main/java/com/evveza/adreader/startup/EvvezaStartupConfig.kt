/*
 * Supplies the startup framework's configuration: logging is off, the await timeout is 400 ms, and
 * a listener is called once all startups complete with the main-thread total cost and a
 * per-startup cost model list.
 */
package com.evveza.adreader.startup

import com.rousetime.android_startup.StartupListener
import com.rousetime.android_startup.model.CostTimesModel
import com.rousetime.android_startup.model.LoggerLevel
import com.rousetime.android_startup.model.StartupConfig
import startup.ConfigProvider

class EvvezaStartupConfig : ConfigProvider {
    /**
     * A new StartupConfig and a new listener are built on every call.
     */
    override fun getConfig(): StartupConfig =
        StartupConfig.Builder()
            .setLoggerLevel(LoggerLevel.NONE)
            .setAwaitTimeout(400L)
            .setListener(CostTimesListener())
            .build()

    private class CostTimesListener : StartupListener {
        override fun onCompleted(
            totalMainThreadCostTime: Long,
            costTimesModels: List<CostTimesModel>
        ) {
            for (model in costTimesModels) {
            }
        }
    }
}
