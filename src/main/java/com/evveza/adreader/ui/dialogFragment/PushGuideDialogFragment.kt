/*
 * Shows a prompt asking the user to turn on push notifications, which cannot be cancelled by back
 * or outside touch, with night-mode artwork chosen in initView. The OK path stores two consent
 * flags. If notifications are already on, it confirms with a toast and closes; otherwise it opens
 * the app's notification settings and stays open, and onResume closes it once the user returns
 * with notifications enabled. Showing, cancelling and OK each log an analytics event through
 * BiStoreEngine, and every dismissal clears the current entry in DialogManager.
 */
package com.evveza.adreader.ui.dialogFragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.util.AppInfoUtil
import com.evveza.adreader.util.DisplayUtil
import com.evveza.adreader.view.ToastUtil
import com.evveza.adreader.view.dlg.base.DialogManager
import com.evveza.common.ClickUtil
import com.evveza.common.database.DefaultKV
import com.evveza.common.ui.base.BaseDialogFragment
import com.evveza.common.util.ScreenUtils
import java.util.HashMap

class PushGuideDialogFragment : BaseDialogFragment<Boolean>() {

    private lateinit var mIvGuideTop : ImageView
    private lateinit var mainMask : View
    private lateinit var viewClose : View

    /**
     * Close-button handler: it dismisses without logging any event, unlike onCancelClick.
     */
    private fun dismissDialog(view : View) {
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        BiStoreEngine.getInstance().addBiData("30-9-2", "click", HashMap<String, Any>())
        dismissAllowingStateLoss()
    }

    /**
     * Ignores rapid repeat taps and a finishing activity; both consent flags are written before
     * the notification check, so they stay stored even if the user then leaves settings without
     * enabling anything.
     */
    private fun onOkClick(view: View) {
        if (ClickUtil.isFastDoubleClick()) return
        activity?.let { activity ->
            if (activity.isFinishing) return

            BiStoreEngine.getInstance().addBiData("30-9-3", "click", HashMap<String, Any>())
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_agree_push", true)
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_push_click_ok", true)
            if (AppInfoUtil.isNotificationEnabled(context)) {
                ToastUtil.show(
                    activity,
                    resources.getString(R.string.open_push_success),
                    Toast.LENGTH_SHORT
                )
                dismissAllowingStateLoss()
            } else {
                // The dialog stays open here; onResume dismisses it when the user comes back with
                // notifications enabled.
                AppInfoUtil.openAppPermissionSettings(activity, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            }
        }
    }

    override fun initView(view: View) {
        mIvGuideTop = view.findViewById(R.id.push_guide_iv_top)
        mainMask = view.findViewById(R.id.main_mask)
        viewClose = view.findViewById(R.id.view_close)
        // Night mode swaps in dark drawables and shows the mask view over the content; day mode
        // hides the mask.
        var isNigth = AppInfoUtil.isNightMode()
        if (isNigth) {
            mIvGuideTop.setImageResource(R.drawable.icon_push_guide_top_night)
            viewClose.setBackgroundResource(R.drawable.icon_push_guide_close_night)
            mainMask.setVisibility(View.VISIBLE)
        } else {
            mIvGuideTop.setImageResource(R.drawable.icon_push_guide_top)
            viewClose.setBackgroundResource(R.drawable.icon_push_guide_close)
            mainMask.setVisibility(View.GONE)
        }

        viewClose.setOnClickListener(View.OnClickListener { v -> dismissDialog(v)})

        val tvCacle = view.findViewById<TextView>(R.id.push_guide_cacle_btn)
        tvCacle.setOnClickListener(View.OnClickListener { v -> onCancelClick(v) })

        val tvOk = view.findViewById<TextView>(R.id.push_guide_ok_btn)
        tvOk.setOnClickListener(View.OnClickListener { v -> onOkClick(v) })

        BiStoreEngine.getInstance().addBiData(
            "30-9-1",
            "show",
            HashMap<String, Any>()
        )
    }

    @SuppressLint("InflateParams")
    override fun onCreateContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.dialog_push_guide, null)
    }

    /**
     * The transparent window background lets the layout's own shape show, and with cancel and
     * outside touch disabled only the close, cancel and OK views or the onResume check can close
     * it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Runs on every dismissal path, so DialogManager stops treating this dialog as the current
     * one.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DialogManager.getInstance().clearCurrent()
    }

    override fun onResume() {
        super.onResume()
        // close once the user has enabled notifications in the system settings
        if (AppInfoUtil.isNotificationEnabled(context)) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()

        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)

        dialog?.window?.let { window ->
            val docWindowLayoutParams = window.attributes
            // The width is the screen width minus dp2px(64F); for example, a 1080 px screen where
            // that margin is 192 px gives an 888 px wide dialog.
            docWindowLayoutParams.width = ScreenUtils.getScreenWidth(context) - DisplayUtil.dp2px(
                64F)
            window.attributes = docWindowLayoutParams
        }
    }
}
