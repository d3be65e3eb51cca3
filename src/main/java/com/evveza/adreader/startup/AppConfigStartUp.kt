/*
 * Pushes cached app basic info into the ad SDK settings and copies a stored red-dot link value
 * into AppConfigCache. It runs on a background thread after MMKvInitStartUp, and only once both
 * consent flags are set.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.evveza.adreader.bean.app.AppBasicInfo
import com.evveza.adreader.util.AppInfoUtil
import com.evveza.adreader.util.cache.AppConfigCache
import com.evveza.common.database.DefaultKV
import com.evveza.sea.ad.AdSdkConfig

class AppConfigStartUp : AndroidStartup<Void?>() {
    /**
     * Ad settings are applied only when the cached info is non-null. The red-dot link is set
     * either way, and is "" when the key is absent.
     */
    private fun initAppConfig(context: Context?) {
        val appBasicInfo: AppBasicInfo? = AppConfigCache.getInstance().loadAppBasicInfo(context)
        if (null != appBasicInfo) {
            AdSdkConfig.setAdIds(
                appBasicInfo.isShowDLPopup,
                appBasicInfo.touTiaoShowDlPopup
            )
        }
        AppConfigCache.getInstance().setHyperLinkDot(
            DefaultKV.getInstance(context).getValue("app_need_show_red_dot_link", "")
        )
    }

    /**
     * MMKvInitStartUp sets up MMKV and DefaultKV, which initAppConfig reads.
     */
    override fun dependenciesByName(): List<String> {
        return listOf("com.evveza.adreader.startup.MMKvInitStartUp")
    }

    override fun create(context: Context): Void? {
        // Both "user_agreement" and "user_privacy_next" must read true, each defaulting to false;
        // otherwise nothing is loaded on this launch.
        if (AppInfoUtil.readBooleanPref(context, "user_agreement", false) &&
            AppInfoUtil.readBooleanPref(context, "user_privacy_next", false)
        ) {
            initAppConfig(context)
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
