/*
 * Loads user info through UserInfoHolder on a background thread after MMKvInitStartUp, and the
 * main thread does not wait for it.
 */
package com.evveza.adreader.startup

import android.content.Context
import app.store.UserInfoHolder
import com.rousetime.android_startup.AndroidStartup
import com.evveza.adreader.util.AppInfoUtil

class UserInfoStartUp : AndroidStartup<Void?>() {
    override fun dependenciesByName(): List<String> {
        return listOf("com.evveza.adreader.startup.MMKvInitStartUp")
    }

    /**
     * The load happens only when both "user_agreement" and "user_privacy_next" are true; if either
     * is false or unset, it is skipped.
     */
    override fun create(context: Context): Void? {
        if (AppInfoUtil.readBooleanPref(context, "user_agreement", false) &&
            AppInfoUtil.readBooleanPref(context, "user_privacy_next", false)
        ) UserInfoHolder.loadUserInfo(context)
        return null
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
