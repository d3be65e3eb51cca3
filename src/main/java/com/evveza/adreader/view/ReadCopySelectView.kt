/*
 * Copy-and-share bar shown next to a text selection on a reading page. showAtCoord returns early
 * when the selection has no top Y; otherwise it picks a vertical spot above the selection, below
 * it or across its middle, skins the background, icons and text for the current reading skin,
 * centres the bar on a selection line clamped to the screen edges, and writes the position into
 * ConstraintLayout margins before showing it and logging a show event. setClickListener forwards
 * taps on the two buttons to a CopyActionListener, and hide only sets the view GONE.
 */
package com.evveza.adreader.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evveza.adreader.R
import com.evveza.adreader.bean.read.ReadCopyCoordBean
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.ui.read.ReadConfigManager
import com.evveza.adreader.ui.read.readPage.paging.PageView
import com.evveza.adreader.util.DensityUtil
import com.evveza.common.util.Util
import lint.LintSuppress

class ReadCopySelectView : RelativeLayout {
    private lateinit var mRootView: View

    /**
     * Gap in px between the selection and the bar, set to 12dp in initView.
     */
    private  var gapPx: Int = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // lookups through mRootView search its children.
        mRootView = inflate(context, R.layout.pw_read_copy_mode, this)
        gapPx = DensityUtil.dp2px(12f)
    }

    fun hide() {
        visibility = GONE
    }

    @LintSuppress("UseCompatLoadingForDrawables")
    fun showAtCoord(coordBean: ReadCopyCoordBean, pageView: PageView, position: Int) {
        // A top Y of -1 means there is nothing to anchor to; the view's visibility is left
        // unchanged.
        if (coordBean.getTopStartY() == -1f) {
            return
        }
        val iv_bg = mRootView.findViewById<ImageView>(R.id.iv_copy_bg)
        val tv_copy = mRootView.findViewById<TextView>(R.id.tv_copy_copy)
        val tv_share = mRootView.findViewById<TextView>(R.id.tv_copy_share)
        val layoutParams_copy = tv_copy.getLayoutParams()
        val layoutParams_share = tv_share.getLayoutParams()

        //0_top|1_bottom

        val selectPosition: Int
        val showY: Int
        val marginTop: Int

        // Above the selection when its top is more than the status bar plus 120dp down. Example at
        // 3 px per dp: top 800, status bar 60, 800 > 60 + 360, so showY = 800 − 60 − 192 − 18 =
        // 530.
        if (coordBean.getTopStartY() > Util.App.getStatusBarHeight() + DensityUtil.dp2px(120f)) {
            selectPosition = 0
            showY =
                coordBean.getTopStartY().toInt() - Util.App.getStatusBarHeight() - DensityUtil.dp2px(64f) - (gapPx / 2)
            marginTop = DensityUtil.dp2px(8f)
        } else if (coordBean.getBottomEndY().toInt() + DensityUtil.dp2px(120f) < pageView.getHeight()) {
            // Otherwise below, when the selection bottom plus 120dp still fits in the page height,
            // offset by the full gap.
            selectPosition = 1
            showY = coordBean.getBottomEndY().toInt() - Util.App.getStatusBarHeight() + gapPx
            marginTop = DensityUtil.dp2px(16f)
        } else {
            // With no room on either side the bar lands midway between the selection's top and
            // bottom, without the status bar offset, and is styled like the above case.
            showY =
                (coordBean.getTopStartY() + coordBean.getBottomEndY()).toInt() / 2
            selectPosition = 0
            marginTop = DensityUtil.dp2px(8f)
        }

        (layoutParams_copy as RelativeLayout.LayoutParams).topMargin = marginTop
        (layoutParams_share as RelativeLayout.LayoutParams).topMargin = marginTop

        tv_copy.setLayoutParams(layoutParams_copy)
        tv_share.setLayoutParams(layoutParams_share)

        val info = ReadConfigManager.getInstance().getReadSettings()
        // With no reading settings, skin 2 is assumed.
        val showSkin = if (info != null) info.getSkin() else 2

        val backgroundDrawableRes: Int
        val drawableCopyRes: Int
        val drawableShareRes: Int
        val textColorRes: Int

        // Skins 2, 5 and 6 have their own assets; any other value falls back to the same ones as
        // 2.
        when (showSkin) {
            2 -> {
                // In every branch the above placement (0) uses the bottom background and the below
                // placement (1) uses the top one.
                if (selectPosition != 0) {
                    backgroundDrawableRes = R.drawable.icon_read_copy_pw_bg_top_normal
                } else {
                    backgroundDrawableRes = R.drawable.icon_read_copy_pw_bg_bottom_normal
                }
                drawableCopyRes = R.drawable.icon_read_copy_copy_normal
                drawableShareRes = R.drawable.icon_read_copy_share_normal
                textColorRes = R.color.color_white
            }

            5 -> {
                if (selectPosition != 0) {
                    backgroundDrawableRes = R.drawable.icon_read_copy_pw_bg_top_brown
                } else {
                    backgroundDrawableRes = R.drawable.icon_read_copy_pw_bg_bottom_brown
                }
                drawableCopyRes = R.drawable.icon_read_copy_copy_brown
                drawableShareRes = R.drawable.icon_read_copy_share_brown
                textColorRes = R.color.color_CEC6C1
            }

            6 -> {
                if (selectPosition != 0) {
                    backgroundDrawableRes = R.drawable.icon_read_copy_pw_bg_top_night
                } else {
                    backgroundDrawableRes = R.drawable.icon_read_copy_pw_bg_bottom_night
                }
                drawableCopyRes = R.drawable.icon_read_copy_copy_night
                drawableShareRes = R.drawable.icon_read_copy_share_night
                textColorRes = R.color.color_808080
            }

            else -> {
                if (selectPosition != 0) {
                    backgroundDrawableRes = R.drawable.icon_read_copy_pw_bg_top_normal
                } else {
                    backgroundDrawableRes = R.drawable.icon_read_copy_pw_bg_bottom_normal
                }
                drawableCopyRes = R.drawable.icon_read_copy_copy_normal
                drawableShareRes = R.drawable.icon_read_copy_share_normal
                textColorRes = R.color.color_white
            }
        }

        iv_bg.setImageResource(backgroundDrawableRes)

        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; without this the icon is drawn with empty bounds.
        var drawable = getResources().getDrawable(drawableCopyRes, null)
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
        tv_copy.setCompoundDrawables(null, drawable, null, null)
        tv_copy.setTextColor(ContextCompat.getColor(getContext(), textColorRes))

        drawable = getResources().getDrawable(drawableShareRes, null)
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
        tv_share.setCompoundDrawables(null, drawable, null, null)
        tv_share.setTextColor(ContextCompat.getColor(getContext(), textColorRes))

        val popWidth = DensityUtil.dp2px(104f)
        // The horizontal anchor is the midpoint of the selection's bottom line when the bar is
        // below, and of its top line otherwise.
        val showX = if (selectPosition != 0)
            (coordBean.getBottomStartX() + coordBean.getBottomEndX()).toInt() / 2
        else
            (coordBean.getTopStartX() + coordBean.getTopEndX()).toInt() / 2

        var popLeft: Int
        // Keeps the 104dp bar on screen. At 3 px per dp half its width is 156, so showX 100 gives
        // popLeft 30, showX 1000 on a 1080 px screen gives 1080 − 312 − 30 = 738, and showX 540
        // gives 384.
        if (showX < (popWidth / 2)) {
            popLeft = DensityUtil.dp2px(10f)
        } else if ((Util.Size.getScreenWidth() - showX) < (popWidth / 2)) {
            popLeft = Util.Size.getScreenWidth() - popWidth - DensityUtil.dp2px(10f)
        } else {
            popLeft = showX - (popWidth / 2)
        }

        val layoutParams = getLayoutParams()
        // Margins are applied only under a ConstraintLayout parent; otherwise the bar is still
        // made visible at its previous place.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = showY
            (layoutParams as ConstraintLayout.LayoutParams).leftMargin = popLeft
            setLayoutParams(layoutParams)
        }
        visibility = VISIBLE
        // Logs a show event on each display, passing position into the query map.
        BiStoreEngine.getInstance()
            .addBiData("12-59-1", "show", BiStoreEngine.getInstance().buildQueryMap(position, "", HashMap<String, String>()))
    }

    /**
     * Looks the buttons up again on each call and replaces any listeners set earlier.
     */
    fun setClickListener(listener: CopyActionListener) {
        mRootView.findViewById<TextView>(R.id.tv_copy_copy).setOnClickListener { listener.onClickCopy() }
        mRootView.findViewById<TextView>(R.id.tv_copy_share).setOnClickListener { listener.onClickShare() }
    }

    interface CopyActionListener {
        fun onClickCopy()

        fun onClickShare()
    }
}
