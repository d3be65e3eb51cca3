/*
 * Shows a tip about closing push notifications in a transparent, non-cancelable dialog. Its text
 * fills the app name into a string resource, and its width is the screen width less 100dp. Only
 * the OK view closes it, and dismissal clears DialogManager's current entry.
 */
package com.evveza.adreader.ui.dialogFragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.evveza.adreader.R
import com.evveza.adreader.util.DensityUtil
import com.evveza.adreader.view.dlg.base.BaseDialog
import com.evveza.adreader.view.dlg.base.DialogManager
import com.evveza.common.util.ScreenUtils
import lint.LintSuppress

/**
 * 关闭推送提示弹窗
 */
class PushCloseTipsDialog : BaseDialog() {

    /**
     * 设置Window背景为透明
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val win: Window? = dialog.window
        if (win != null) {
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back key and outside touches are ignored, so tv_ok is the only way for the user to close
        // it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_push_close_tips, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears DialogManager's current slot on every dismissal.
        DialogManager.getInstance().clearCurrent()
    }

    /**
     * 设置弹窗大小
     */
    override fun onStart() {
        super.onStart()
        val outMetrics = DisplayMetrics()
        (if (activity != null) activity!!.windowManager else null)?.defaultDisplay?.getMetrics(
            outMetrics
        )
        val dialog: Dialog? = dialog
        val window = dialog?.window
        if (window != null) {
            val wm = window.attributes
            val displayWidth = ScreenUtils.getScreenWidth(context)
            // Only the width is changed, and the height keeps its existing attribute. For example,
            // 1080 px at density 3 gives 1080-300 = 780 px.
            wm.width = displayWidth - DensityUtil.dp2px(100f)
            window.attributes = wm
        }
    }

    @LintSuppress("InlinedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app name string is the only format argument passed to
        // dialog_push_close_tips_content.
        view.findViewById<TextView>(R.id.tv_push_close_tips).setText(
            resources.getString(
                R.string.dialog_push_close_tips_content,
                resources.getString(R.string.app_name)
            )
        )

        // dismissAllowingStateLoss avoids a state-loss exception if the click lands after the
        // state has been saved.
        view.findViewById<View>(R.id.tv_ok).setOnClickListener { dismissAllowingStateLoss() }
    }
}
