/*
 * On API 28 and 29 only, probes whether a Bundle's class loader can load the AndroidX
 * FragmentManagerState class. If it cannot, the loader is replaced with the given context's
 * loader, so fragment state in the bundle can be read back.
 */
package com.evveza.adreader.util

import android.content.Context
import android.os.Build
import android.os.Bundle

class BundleClassLoaderFixer {

    companion object{

        private fun isAffectedSdk(): Boolean {
            return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.P
        }

        @JvmStatic
        fun fixClassLoader(context: Context, bundle: Bundle?) {
            if (bundle != null && isAffectedSdk()) {
                try {
                    // The loaded class is unused; the call only tests whether loading throws.
                    bundle.classLoader.loadClass("androidx.fragment.app.FragmentManagerState")
                } catch (e: ClassNotFoundException) {
                    bundle.classLoader = context.classLoader
                    e.printStackTrace()
                }
            }
        }
    }

}
