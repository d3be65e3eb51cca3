/*
 * Holds integer codes for share types (0 to 4) and platforms (0 to 3) as compile-time constants in
 * a companion object.
 */
package com.evveza.adreader.share

class ShareConstants {
    companion object {
        const val TYPE_1 = 1
        const val TYPE_0 = 0
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val PLATFORM_0 = 0
        const val PLATFORM_1 = 1
        const val PLATFORM_2 = 2
        const val PLATFORM_3 = 3
    }
}
