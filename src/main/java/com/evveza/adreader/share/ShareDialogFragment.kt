/*
 * Shows a book's share options as a bottom-sheet dialog and records show and click analytics
 * events. newInstance packs the book fields into arguments, and onCreate reads them back.
 * onViewCreated logs the show event, styles the system bars and calls bindViews; onStart then
 * adjusts the sheet container once the dialog exists. Taps on bound views go through clickListener
 * to handleClick. Each dismissal is reported to the hosting context, which onAttach requires to
 * implement ShareListener, and subclasses can swap the layout and binding through the open
 * methods.
 */
package com.evveza.adreader.share

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.evveza.adreader.R
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.ui.read.ReadConfigManager
import com.evveza.adreader.util.http.ImageLoader
import com.evveza.common.ClickUtil
import com.evveza.common.base.YYBottomSheetDialogFragment
import java.util.HashMap

open class ShareDialogFragment : YYBottomSheetDialogFragment() {

    /**
     * Assigned in onAttach from the host context; it is told when the dialog closes and when the
     * book card is tapped.
     */
    var listener: ShareListener? = null
    /**
     * Source code logged as "source"; only the value 1 shows the book card and allows a dark
     * status-bar font.
     */
    var from = 1
    var bookId = 0
    /**
     * Used only for the "67-1-1" event; every other event key is traced with defaultTrace.
     */
    var trace = ""
    private var defaultTrace = "67-1-1"
    private var webUrl = ""
    var bookName = ""
    var bookDesc = ""
    var picUrl = ""
    var author = ""

    val clickListener: View.OnClickListener = View.OnClickListener { view -> handleClick(this@ShareDialogFragment, view) }

    interface ShareListener {
        fun onDlgClose()
        fun openBookDetail(bookId: Int)
    }

    /**
     * With from=1, bookId=42 and trace "abc", biStat("67-1-1") sends action "show" and the name
     * "abc_67_67-1-1". biStat("67-1-2", true) sends action "click" and the name
     * "67-1-1_67_67-1-2".
     */
    fun biStat(eventKey: String, isClick: Boolean = false, platform: Int = -1, resultCode: Int = -1, error: String = "") {
        val params = HashMap<String, String?>()
        params["source"] = from.toString()
        params["bookId"] = bookId.toString()

        // The state and error fields are added only when a result code is given, so the default -1
        // leaves them out.
        if (resultCode != -1) {
            params["state"] = resultCode.toString()
            params["error"] = error
        }
        if (platform != -1) {
            params["platFrom"] = platform.toString()
        }
        val action = if (isClick) "click" else "show"
        val currentTrace = if (eventKey == "67-1-1") trace else defaultTrace
        BiStoreEngine.getInstance().addBiData(eventKey, action, BiStoreEngine.getInstance().buildQueryMap(
            0, "${currentTrace}_67_$eventKey", params
        ))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException if the host does not implement ShareListener, so the
        // later listener calls have a target.
        listener = if (context is ShareListener) {
            context
        } else {
            throw RuntimeException(context.toString() + " must implement ShareListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the field defaults stay. If a Bundle lacks a key, getInt yields 0, so
        // from becomes 0 and the book card is hidden.
        arguments?.let {
            from = it.getInt(FROM_KEY)
            bookId = it.getInt(BOOK_ID_KEY)
            bookName = it.getString(BOOK_NAME_KEY, "")
            bookDesc = it.getString(BOOK_DESC_KEY, "")
            picUrl = it.getString(BOOK_PIC_KEY, "")
            webUrl = it.getString(BOOK_WEB_URL_KEY, "")
            author = it.getString(BOOK_AUTHOR_KEY, "")
            trace = it.getString(TRACE_KEY, "")
        }
        // The style must be set here, before the dialog is created, for it to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.YYDialog2)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with no parent, so the root's layout params are dropped. Subclasses change the
        // layout only through getLayoutId.
        return inflater.inflate(getLayoutId(), null)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the close button and the book-card tap.
        listener?.onDlgClose()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the bottom-sheet container is reachable only once the dialog
        // exists.
        updateSheetBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        biStat("67-1-1", false)
        var isDarkMode = false
        val settings = ReadConfigManager.getInstance().readSettings
        //导航条白色或者夜间色.
        try {
            if (settings != null && settings.isNight) {
                ImmersionBar.with(this)
                    .statusBarDarkFont(isDarkMode)
                    .navigationBarColor(R.color.color_remove_ad_night)
                    .init()
            } else {
                // The status-bar font is dark only when settings exist, from is 1 and skin is not
                // 5. For example, from=2 gives light text on a white navigation bar.
                isDarkMode = !(settings == null || from != 1
                        || settings.skin == 5)
                ImmersionBar.with(this)
                    .statusBarDarkFont(isDarkMode)
                    .navigationBarColor(R.color.color_white)
                    .init()
            }
        } catch (e: Exception) {
            // Failures while styling the bars are only printed, so bindViews still runs.
            e.printStackTrace()
        }
        bindViews(view)
    }

    private fun handleClick(dialogFragment: ShareDialogFragment, view: View) {
        // Repeated fast taps on the same view id are dropped before any event or callback fires.
        if (ClickUtil.isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            // The click is logged and the listener notified before dismissing, because dismissal
            // triggers onDlgClose. Any other view id is ignored.
            R.id.cl_top -> {
                dialogFragment.biStat("67-1-2", true)
                dialogFragment.listener?.openBookDetail(dialogFragment.bookId)
                dialogFragment.dismissDialog()
            }
            R.id.tv_close -> dialogFragment.dismissDialog()
            else -> {
            }
        }
    }

    private fun updateSheetBackground() {
        dialog?.let { dlg ->
            val bottomSheetView = (dlg as BottomSheetDialog).delegate.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheetView != null && activity != null) {
                try {
                    val settings = ReadConfigManager.getInstance().readSettings
                    // A missing settings object counts as day mode, which hides the mask.
                    if (settings == null || !settings.isNight) {
                        bottomSheetView.findViewById<View>(R.id.webview_mask).visibility = View.GONE
                    } else {
                        bottomSheetView.findViewById<View>(R.id.webview_mask).visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Clears the sheet container's color so only the inflated layout's own background
                // shows.
                bottomSheetView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * An override must supply a layout that still has every view id looked up by the bind methods
     * and updateSheetBackground.
     */
    open fun getLayoutId(): Int {
        return R.layout.dialog_share
    }

    open fun bindBookInfo(view: View) {
        // Outside source 1 the card is hidden and its show event is not logged.
        if (from != 1) {
            view.findViewById<View>(R.id.g_top).visibility = View.GONE
            return
        }
        biStat("67-1-2", false)
        view.findViewById<View>(R.id.g_top).visibility = View.VISIBLE
        view.findViewById<View>(R.id.tv_name).visibility = View.GONE
        (view.findViewById<View>(R.id.tv_book_name) as TextView).text = bookName
        (view.findViewById<View>(R.id.tv_author) as TextView).text = author
        ImageLoader.loadCenterCropRounded(view.findViewById<ImageView>(R.id.iv_pic), picUrl, 2)
        view.findViewById<View>(R.id.cl_top).setOnClickListener(clickListener)
    }

    /**
     * The share and close views all route to clickListener.
     */
    open fun bindShareButtons(view: View) {
        view.findViewById<View>(R.id.tv_share_wx_friend).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.tv_share_wx_zone).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.tv_share_qq_friend).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.tv_share_qq_zone).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.tv_close).setOnClickListener(clickListener)
    }

    open fun bindViews(view: View) {
        // The book info is bound before the buttons, and subclasses may override either step
        // separately.
        bindBookInfo(view)
        bindShareButtons(view)
    }

    companion object {
        const val FROM_KEY = "key_from"
        const val BOOK_ID_KEY = "key_book_id"
        const val BOOK_NAME_KEY = "key_book_name"
        const val BOOK_DESC_KEY = "key_book_desc"
        const val BOOK_PIC_KEY = "key_book_pic"
        const val BOOK_WEB_URL_KEY = "key_book_web_url"
        const val BOOK_AUTHOR_KEY = "key_book_author"
        const val TRACE_KEY = "key_trace"
        const val MAX_COUNT = 10
        const val DEFAULT_VALUE = 0

        /**
         * Always builds the base class, and the arguments Bundle lets the values be restored when
         * the fragment is recreated. The descriptor parameter is stored under BOOK_DESC_KEY.
         */
        fun newInstance(from: Int, bookId: Int, bookName: String, descriptor: String, picUrl: String, webUrl: String, author: String, trace: String): ShareDialogFragment {
            val fragment = ShareDialogFragment()
            val args = Bundle()
            args.putInt(FROM_KEY, from)
            args.putInt(BOOK_ID_KEY, bookId)
            args.putString(BOOK_NAME_KEY, bookName)
            args.putString(BOOK_DESC_KEY, descriptor)
            args.putString(BOOK_PIC_KEY, picUrl)
            args.putString(BOOK_WEB_URL_KEY, webUrl)
            args.putString(BOOK_AUTHOR_KEY, author)
            args.putString(TRACE_KEY, trace)
            fragment.arguments = args
            return fragment
        }
    }
}
