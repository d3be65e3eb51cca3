/*
 * Initializes PhoneInfoCache on a background thread after MMKvInitStartUp, and the main thread
 * does not wait for it.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.evveza.adreader.util.AppInfoUtil
import com.evveza.adreader.util.cache.PhoneInfoCache

class PhoneInfoStartUp : AndroidStartup<Void>() {
    override fun dependenciesByName(): List<String> {
        return listOf("com.evveza.adreader.startup.MMKvInitStartUp")
    }

    /**
     * Both "user_agreement" and "user_privacy_next" must read true, each defaulting to false.
     * Otherwise PhoneInfoCache is left uninitialized for this launch.
     */
    override fun create(context: Context): Void? {
        if (AppInfoUtil.readBooleanPref(context, "user_agreement", false) &&
            AppInfoUtil.readBooleanPref(context, "user_privacy_next", false)
        ) {
            PhoneInfoCache.getInstance(context).init(context)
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
