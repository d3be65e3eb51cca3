/*
 * Drops down a bookshelf "more" menu. When a context is given, init inflates the layout, sets up a
 * focusable, outside-touchable, wrap-content window, looks up the item views and wires their taps.
 * The switch and manage items close the window and then notify actionListener, while the core item
 * goes to onCoreClick.
 */
package com.evveza.adreader.ui.popwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.evveza.adreader.R

class MorePopupWindow(context: Context?) : PopupWindow(context) {

    interface MoreActionListener {
        fun onManage()

        fun onGameCore()

        fun onSwitch()
    }

    private var switchTextView: AppCompatTextView? = null
    private var coreTextView: AppCompatTextView? = null
    private var redSpotView: AppCompatImageView? = null
    private var manageTextView: AppCompatTextView? = null

    private var contentView: View? = null

    /** Told when "Manage bookshelf" or "Switch view" is tapped. */
    var actionListener: MoreActionListener? = null

    init {
        // With a null context, no layout is inflated and the item views stay null, so no click
        // listeners are bound.
        if (context != null) {
            val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            contentView = inflater.inflate(R.layout.popwindow_book_shelf_more, null)
            // The order matters: the content view must be set before findViews reads from it, and
            // the views must be found before listeners are bound.
            setupWindow()
            findViews()
            bindClickListeners()
        }
    }

    private fun findViews() {
        switchTextView = contentView?.findViewById<AppCompatTextView>(R.id.switch_tv)
        coreTextView = contentView?.findViewById<AppCompatTextView>(R.id.game_core_tv)
        redSpotView = contentView?.findViewById<AppCompatImageView>(R.id.red_spot_iv)
        manageTextView = contentView?.findViewById<AppCompatTextView>(R.id.manager_book_shelf_tv)
    }

    private fun setupWindow() {
        setContentView(contentView)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.PopupWindowAnimStyle
        // 0x00ffffff has zero alpha, so the window background is fully transparent behind the
        // inflated layout.
        setBackgroundDrawable(ColorDrawable(0x00ffffff))
    }

    private fun bindClickListeners() {
        switchTextView?.setOnClickListener {
            // The window is dismissed before the listener runs, so the listener always acts with
            // the menu already closed.
            dismiss()
            actionListener?.onSwitch()
        }
        // Unlike the other two items, this tap does not dismiss the window.
        coreTextView?.setOnClickListener { view -> onCoreClick(view) }
        manageTextView?.setOnClickListener {
            dismiss()
            actionListener?.onManage()
        }
    }

    companion object {

        private fun onCoreClick(view: View) {

        }
    }

}
