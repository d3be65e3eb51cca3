/*
 * Shows a cancelable dialog that offers two ways to unlock automatic page turning: opening VIP, or
 * exchanging a coin amount passed in through the fragment arguments. newInstance packs that amount
 * and a login-required flag into the arguments, and onViewCreated reads them back to fill the
 * exchange text and to choose what a click does. The dialog does no unlocking itself; it forwards
 * user choices to the host through the Listener, after network and coin-balance checks. Each
 * display and each button press is also reported through BiStoreEngine.
 */
package com.evveza.adreader.view.dlg

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.service.db.AppPrefDao
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.ui.dialogFragment.BaseDialogFragment2
import com.evveza.adreader.ui.read.ReadStateManager
import com.evveza.adreader.util.DensityUtil
import com.evveza.adreader.view.ToastUtil
import com.evveza.common.database.DefaultKV
import com.evveza.common.ui.recycle.inter.OnTimeClickListener
import com.evveza.common.util.ScreenUtils
import com.evveza.common.util.Util
import java.util.HashMap

/**
 * Build instances through newInstance so the argument keys match the ones onViewCreated reads; the
 * host must call setListener, or clicks still pass their checks but reach no one.
 */
class UnlockAutoPageDialog : BaseDialogFragment2() {
    /**
     * Cleared in onDestroy so a destroyed dialog never calls back into its host; each click
     * handler copies it to a local before the null-safe call.
     */
    private var listener: Listener? = null

    /**
     * The host does the actual login, coin exchange or VIP purchase; the dialog only decides which
     * one to request.
     */
    interface Listener {
        fun onLogin(source: String)
        fun onClickCoinExc()
        fun onOpenVip()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getResId(): Int {
        return R.layout.dialog_unlock_auto_page
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val wlp = window.attributes
                // Width is the screen width minus DensityUtil.dp2px(100f); for example, a 1080 px
                // screen with dp2px returning 300 gives a 780 px wide window. This runs in onStart
                // because the dialog window exists by then.
                wlp.width =
                    ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(100f)
                window.attributes = wlp
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        val dialog = getDialog()
        dialog?.setCanceledOnTouchOutside(true)
        // Defaults used when no arguments are set: an empty coinNum leaves the exchange click with
        // nothing to do once login is not required.
        var coinNum = ""
        var isNeedLogin = false
        val arguments = getArguments()
        if (arguments != null) {
            coinNum = arguments.getString("coinNum") ?: ""
            isNeedLogin = arguments.getBoolean("isNeedLogin")
        }
        val iv_close = view.findViewById<ImageView>(R.id.iv_close)
        iv_close.setOnClickListener { v: View -> onCloseClick(v) }
        val open_vip = view.findViewById<View>(R.id.open_vip_bg)
        open_vip.setOnClickListener { v: View -> onOpenVipClick(v) }
        val tv_exc_auto_page = view.findViewById<TextView>(R.id.tv_exc_auto_page)
        tv_exc_auto_page.setText(resources.getString(R.string.coin_exc_auto_page_content, coinNum))
        tv_exc_auto_page.setOnClickListener(object : OnTimeClickListener() {
            public override fun onTimeClick(v: View?) {
                if (!Util.Network.isConnected()) {
                    ToastUtil.showToast(
                        EvveZaApplication.getContext(),
                        R.string.http_error,
                        Toast.LENGTH_SHORT
                    )
                    return
                }
                // Login takes priority: when login is required and permission is not granted, only
                // onLogin is called, with no coin check and no click report.
                if (isNeedLogin && !AppPrefDao.isUserPermissionGranted()) {
                    val listener = listener
                    listener?.onLogin("12-64-3")
                } else if (!TextUtils.isEmpty(coinNum) && TextUtils.isDigitsOnly(coinNum)) {
                    // A stored balance that is missing reads as 0, so any positive price then
                    // shows the insufficient-coins toast.
                    val accountCoinI = DefaultKV.getInstance(EvveZaApplication.getContext())
                        .getValue("key_user_coin_num", 0) as Int
                    // For example, with coinNum "50", a balance of 80 calls onClickCoinExc, while
                    // a balance of 30 shows the fixed-text toast instead.
                    if (accountCoinI >= coinNum.toInt()) {
                        val listener = listener
                        listener?.onClickCoinExc()
                    } else {
                        ToastUtil.showTextToast(
                            EvveZaApplication.getContext(),
                            "账号金币不足",
                            Toast.LENGTH_SHORT
                        )
                    }
                    // Recorded whether or not the balance was enough, but only on the coin branch.
                    BiStoreEngine.getInstance().addBiData("12-64-3", "click", HashMap<String, Any>())
                }
            }
        })
        // The overlay view is shown only when read settings exist and are in night mode; missing
        // settings count as day mode.
        val viewNightMask = view.findViewById<View>(R.id.view_night_mask)
        val readSetting = ReadStateManager.getInstance().readSettings
        if (null != readSetting && readSetting.isNight) {
            viewNightMask.visibility = View.VISIBLE
        } else {
            viewNightMask.visibility = View.GONE
        }
        // Logged once per view creation, so a recreated view reports another display.
        BiStoreEngine.getInstance().addBiData("12-64-1", "show", HashMap<String, Any>())
    }

    private fun onCloseClick(v: View) {
        dismissDialog()
    }

    /**
     * Both the VIP and exchange paths stop at a failed network check with a toast, and then report
     * nothing.
     */
    private fun onOpenVipClick(v: View) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(
                EvveZaApplication.getContext(),
                R.string.http_error,
                Toast.LENGTH_SHORT
            )
            return
        }
        val listener = listener
        listener?.onOpenVip()
        // Reported after the callback even when no listener is set.
        BiStoreEngine.getInstance().addBiData("12-64-2", "click", HashMap<String, Any>())
    }

    companion object {
        const val TAG = "UnlockAutoPageDlg"

        @JvmStatic
        fun newInstance(coinNum: String, isNeedLogin: Boolean): UnlockAutoPageDialog {
            val dialog = UnlockAutoPageDialog()
            val args = Bundle()
            args.putString("coinNum", coinNum)
            args.putBoolean("isNeedLogin", isNeedLogin)
            dialog.arguments = args
            return dialog
        }
    }
}
