/*
 * Shows the "switch to full mode" prompt at most once per process while the app is in basic mode.
 * A static flag in the companion object records whether it has been shown. showModeTip returns
 * early when the flag is set. Otherwise it shows a ConfirmDialogFragment tagged
 * "tag_change_mode_normal", sets the flag and records a BI show event. setModeTipShown lets
 * callers set or clear the flag.
 */
package com.evveza.adreader.util

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment
import java.util.HashMap

class BasicModeTipManager {

    companion object {

        /**
         * 标志当前进程是否已提示用户处于基本功能模式
         */
        private var modeTipShown = false

        /**
         * 标志当前进程是否已提示用户处于基本功能模式
         */
        fun isModeTipShown(): Boolean {
            return modeTipShown
        }

        /**
         * 提示用户处于基本功能模式,只提示一次
         */
        @JvmStatic
        fun showModeTip(fragmentManager: FragmentManager) {
            // Since the flag lives in the companion object, it resets only when the process
            // restarts or setModeTipShown(false) is called.
            if (isModeTipShown()) return

            val bundle = Bundle()
            bundle.putString("title", "温馨提示")
            bundle.putString(
                "content",
                "您当前处于基础模式，暂不支持该功能，建议您切换到完整版体验"
            )
            bundle.putString(
                "okbtn",
                "切换到完整版模式"
            )
            bundle.putString("cancle", "继续使用基础模式")
            bundle.putBoolean("isCancleOutside", false)
            bundle.putBoolean("isNeedClose", true)
            bundle.putString("tag", "tag_change_mode_normal")

            val dialogFragment = ConfirmDialogFragment.newInstance(bundle)
            dialogFragment.show(fragmentManager, "changeModeDialog")

            // The flag is set as soon as show is called, whatever the user later picks, so later
            // calls in this process do nothing.
            setModeTipShown(true)

            BiStoreEngine.getInstance().addBiData("59-4-1", "show", HashMap())
        }

        fun setModeTipShown(show: Boolean) {
            modeTipShown = show
        }
    }
}
