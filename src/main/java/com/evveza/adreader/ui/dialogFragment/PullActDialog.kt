/*
 * Shows a reward dialog built from a PullActBean that newInstance stores in the fragment
 * arguments. onCreateDialog makes the window transparent and non-cancelable, and onStart sizes it
 * from the screen width. onViewCreated fills the image, text and button, records the display in
 * DefaultKV and logs a show event. Both clickable views log a click event and dismiss, and
 * onDismiss then notifies the optional listener and clears DialogManager's current entry.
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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bean.app.PullActBean
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.util.AppInfoUtil
import com.evveza.adreader.util.DensityUtil
import com.evveza.adreader.util.http.ImageLoader
import com.evveza.adreader.view.dlg.base.BaseDialog
import com.evveza.adreader.view.dlg.base.DialogManager
import com.evveza.common.database.DefaultKV
import com.evveza.common.util.ScreenUtils
import com.evveza.common.util.Util
import lint.LintSuppress

/**
 * 活动奖励弹窗
 */
class PullActDialog : BaseDialog() {
    /**
     * Called from onDismiss. It is not kept in the arguments, so it must be set again if the
     * fragment is recreated.
     */
    private var dismissListener: DismissListener? = null

    /**
     * 设置Window背景为透明
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val win: Window? = dialog.window
        if (win != null) {
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back key and outside touches are ignored, so only the button, the close view or code can
        // close it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_pull_act, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs before DialogManager's current slot is cleared.
        if (null != dismissListener) dismissListener!!.onDismiss()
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
            // Width is the screen width less 72dp, and height keeps a 288:380 ratio. For example,
            // 1080 px at density 3 gives 1080-216 = 864 px wide and 864*380/288 = 1140 px tall.
            wm.width = displayWidth - DensityUtil.dp2px(72f)
            wm.height = wm.width * 380 / 288
            window.attributes = wm
        }
    }

    @LintSuppress("InlinedApi", "StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bean dismisses the dialog at once, before any text, KV or BI write.
        val bean: PullActBean? = arguments?.getSerializable("bean", PullActBean::class.java)
        if (null == bean) {
            dismissAllowingStateLoss()
            return
        }
        var unitStrRes = ""
        // An unmatched prizeType or unit code leaves its label empty, and the content string still
        // formats with a blank.
        when (bean.prizeType) {
            1 -> unitStrRes = "VIP"
            2 -> unitStrRes = "免广告"
        }
        var unitStr = ""
        when (bean.unit) {
            1 -> unitStr = "天"
            2 -> unitStr = "分钟"
            3 -> unitStr = "小时"
        }
        val ivBg = view.findViewById<ImageView>(R.id.iv_bg)
        val params = ivBg.layoutParams
        // Uses the same width as the window. With 864 px, the image is 864*325/288 = 975 px tall.
        val dialogWidth = ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(72f)
        params.width = dialogWidth
        params.height = dialogWidth * 325 / 288
        ivBg.layoutParams = params
        if (!bean.imageUrl.isNullOrEmpty()) {
            ImageLoader.loadWithCrossFade(ivBg, bean.imageUrl)
        } else {
            ivBg.setImageResource(R.drawable.icon_pull_act_dlg_bg)
        }

        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.text = resources.getString(
            R.string.dialog_pull_act_content, bean.amount.toString(), unitStr, unitStrRes
        )
        var paramsText = tvContent.layoutParams as RelativeLayout.LayoutParams
        // The bottom margin also scales with width: 864 px gives 477 px.
        paramsText.bottomMargin = dialogWidth * 159 / 288
        tvContent.layoutParams = paramsText

        val tvBtn = view.findViewById<TextView>(R.id.tv_btn)
        // Falls back to "我知道了" when jumpText is null or empty.
        val btnText = if (bean.jumpText.isNullOrEmpty()) "我知道了" else bean.jumpText
        tvBtn.text = btnText
        paramsText = tvBtn.layoutParams as RelativeLayout.LayoutParams
        // jumpButtonLoc 1 centers the button; any other value right-aligns it 36dp from the edge.
        if (bean.jumpButtonLoc == 1) {
            paramsText.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        } else {
            paramsText.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            paramsText.rightMargin = Util.Size.dp2px(36f)
        }
        // Logs the click with type "1" and rewardMode, opens jumpUrl when it is non-empty, then
        // dismisses.
        tvBtn.setOnClickListener(View.OnClickListener {
            val biMap: MutableMap<String, String> = HashMap()
            biMap["type"] = "1"
            biMap["rewardMode"] = bean.rewardMode.toString()
            BiStoreEngine.getInstance().addBiData(
                "30-10-3", "click",
                BiStoreEngine.getInstance().buildQueryMap(0, "", biMap)
            )
            if (!bean.jumpUrl.isNullOrEmpty()) AppInfoUtil.openUrl(
                activity, bean.jumpUrl, "", ""
            )
            dismissAllowingStateLoss()
        })

        // Logs the same event id with type "2" and closes without opening anything.
        view.findViewById<View>(R.id.tv_close).setOnClickListener(View.OnClickListener {
            val biMap: MutableMap<String, String> = HashMap()
            biMap["type"] = "2"
            biMap["rewardMode"] = bean.rewardMode.toString()
            BiStoreEngine.getInstance().addBiData(
                "30-10-3", "click",
                BiStoreEngine.getInstance().buildQueryMap(0, "", biMap)
            )
            dismissAllowingStateLoss()
        })

        // These writes run on each onViewCreated. rewardMode 2 stores the current time in millis,
        // and any other mode blanks "key_pull_act_config".
        if (bean.rewardMode == 2) DefaultKV.getInstance(EvveZaApplication.getContext())
            .putValue("key_pull_act_new_book_dlg_time", System.currentTimeMillis())
        else DefaultKV.getInstance(EvveZaApplication.getContext())
            .putValue("key_pull_act_config", "")
        // Stores the date as an 8-digit yyyyMMdd string.
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue(
            "key_last_date_show_pull_act",
            Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd")
        )
        val showBiMap: MutableMap<String, String> = HashMap()
        showBiMap["rewardMode"] = bean.rewardMode.toString()
        // The show event is logged once per view creation.
        BiStoreEngine.getInstance().addBiData(
            "30-10-2", "show",
            BiStoreEngine.getInstance().buildQueryMap(0, "", showBiMap)
        )
    }

    interface DismissListener {
        fun onDismiss()
    }

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    // 伴生对象
    companion object {
        @JvmStatic
        fun newInstance(bean: PullActBean): PullActDialog {
            val args = Bundle()
            args.putSerializable("bean", bean)
            val fragment = PullActDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
