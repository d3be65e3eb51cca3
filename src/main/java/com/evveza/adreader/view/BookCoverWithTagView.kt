/*
 * Inflates a layout holding a book cover image and a tag icon, sizes the cover from the coverWidth
 * and coverHeight XML attributes, and offers calls to load the cover from a URL, pick the tag icon
 * for a tag and skin, and hide the click overlay. The init block reads the attributes before
 * binding views, because binding copies the read sizes into the cover's layout params.
 */
package com.evveza.adreader.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.evveza.adreader.R
import com.evveza.adreader.util.TeenagerUtil
import com.evveza.adreader.util.http.ImageLoader
import lint.LintSuppress

class BookCoverWithTagView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var coverWidth : Int = 0

    private var coverHeight : Int = 0

    private var coverView : AppCompatImageView? = null

    private var tagView : ImageView? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_book_cover_with_tag, this, true)
        // Must run before bindViews; when attrs is null both sizes stay 0, so the cover is given a
        // 0 by 0 size.
        readStyleable(attrs)
        bindViews(root)
    }

    private fun bindViews(parentView : View){
        coverView = parentView.findViewById(R.id.iv_book_cover)
        tagView = parentView.findViewById(R.id.iv_tag)

        coverView?.let {
            val params = it.layoutParams
            params.width = coverWidth
            params.height = coverHeight
            it.layoutParams = params
        }
    }

    @LintSuppress("CustomViewStyleable")
    private fun readStyleable(attrs: AttributeSet?){
        if (attrs != null){
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BookCoverWithTag)
            // The defaults 65 and 87 are returned as raw pixels, not dp, when the attribute is
            // absent.
            coverWidth = typedArray.getDimensionPixelSize(R.styleable.BookCoverWithTag_coverWidth, 65)
            coverHeight = typedArray.getDimensionPixelSize(R.styleable.BookCoverWithTag_coverHeight, 87)
            typedArray.recycle()
        }
    }

    fun hideClickMask(){
        findViewById<View>(R.id.v_click).visibility = View.GONE
    }

    fun setCoverUrl(coverUrl :String?){
        // A null URL leaves whatever image the cover already shows.
        coverUrl?.let {
            ImageLoader.loadCenterCropRounded(coverView, coverUrl, 2)
        }
    }

    fun showTagIcon(tag : String?, skin : Int){
        // A null tag leaves the tag icon's visibility as it was; a resolved id of 0 or less hides
        // the icon.
        tag?.let {
            val iconResId = TeenagerUtil.TagIconResolver.getTagIcon(tag, skin)
            if (iconResId > 0){
                tagView?.setImageResource(iconResId)
                tagView?.visibility = View.VISIBLE
            }else{
                tagView?.visibility = View.GONE
            }
        }
    }
}
