/*
 * Numeric entry field drawn as a row of rounded boxes, one per allowed digit, each showing one
 * typed character, with a blinking bar cursor in the next empty box. onDraw never calls the
 * superclass, so the EditText's own text and cursor are not painted; the constructors also turn
 * off the native cursor and cap input length to the box count. A single Runnable posted every 600
 * ms while attached toggles cursorShow and redraws, and detaching removes it. The setMaxEms
 * override keeps the length filter and the drawing in step with the box count.
 */
package com.evveza.adreader.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.evveza.adreader.R
import com.evveza.common.util.Util

class PasswordEdit : AppCompatEditText {
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val themeColor = ContextCompat.getColor(context, R.color.color_theme)
    private val borderColor = ContextCompat.getColor(context, R.color.color_EDEDED)
    /**
     * Flipped by each blink tick; onDraw paints the cursor only while it is true.
     */
    var cursorShow = false
    private var boxSpacing = Util.Size.dp2px(16f)
    private var boxSize = Util.Size.dp2px(36f)
    private var textSize = Util.Size.dp2px(24f).toFloat()
    private val boxRect = RectF()
    private val textBounds = Rect()
    private val cursorRect = RectF()

    // 光标闪烁机制：切换光标显示状态
    private val cursorBlinkRunnable: () -> Unit = {
        cursorShow = !cursorShow
        invalidate()
        // 每600ms触发一次切换，实现闪烁效果
        scheduleCursorBlink()
    }

    // 固定的Runnable实例，保证removeCallbacks能移除已投递的任务
    private val cursorBlinkTask = Runnable { cursorBlinkRunnable() }


    constructor(context: Context) : super(context) {
        // Four boxes and a four-character limit; the setMaxEms override below installs the length
        // filter and schedules a redraw.
        setMaxEms(4)
        setBackground(null)
        inputType = InputType.TYPE_CLASS_NUMBER
        textPaint.color = ContextCompat.getColor(context, R.color.color_222222)
        textPaint.strokeWidth = Util.Size.dp2px(4f).toFloat()
        textPaint.textSize = textSize
        isCursorVisible = false
        filters = arrayOf(InputFilter.LengthFilter(maxEms))
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setMaxEms(4)
        setBackground(null)
        inputType = InputType.TYPE_CLASS_NUMBER
        textPaint.color = ContextCompat.getColor(context, R.color.color_222222)
        textPaint.strokeWidth = Util.Size.dp2px(4f).toFloat()
        textPaint.textSize = textSize
        isCursorVisible = false
        filters = arrayOf(InputFilter.LengthFilter(maxEms))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setMaxEms(4)
        setBackground(null)
        inputType = InputType.TYPE_CLASS_NUMBER
        textPaint.color = ContextCompat.getColor(context, R.color.color_222222)
        textPaint.strokeWidth = Util.Size.dp2px(4f).toFloat()
        textPaint.textSize = textSize
        isCursorVisible = false
        filters = arrayOf(InputFilter.LengthFilter(maxEms))
    }

    /**
     * Invoking this toggles the cursor at once and posts another tick, which adds to any tick
     * already pending rather than replacing it.
     */
    val runnable: () -> Unit
        get() = cursorBlinkRunnable

    fun scheduleCursorBlink() {
        postDelayed(cursorBlinkTask, 600)
    }

    /**
     * Blinking starts on attach whether or not the field has focus.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 启动光标闪烁动画
        postDelayed(cursorBlinkTask, 600)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 移除光标闪烁动画
        removeCallbacks(cursorBlinkTask)
    }

    override fun onDraw(canvas: Canvas) {
        // 隐藏默认文本显示
        boxRect.top = 5f
        boxRect.bottom = boxSize + 5f


        // Leading and trailing spaces are dropped, so only the trimmed characters take boxes and
        // set the cursor index.
        val trim = text?.trim().toString()
        val chars = trim.toCharArray()
        val txtLength = chars.size

        // 绘制每个字符的边框
        strokePaint.setStrokeWidth(Util.Size.dp2px(1f).toFloat())

        // Box i starts at 5 + i × (boxSize + boxSpacing); if dp2px yields 72 and 32, box 2 spans
        // 213 to 285 px, and every box starts 5 px below the top.
        for (i in 0..<maxEms) {
            boxRect.left = i * boxSize + 5f + i * boxSpacing
            boxRect.right = boxRect.left + boxSize


            // 绘制正常状态边框
            strokePaint.setStyle(Paint.Style.STROKE)
            // The STROKE style and this color are set again on every pass because a cursor drawn
            // in an earlier box leaves the paint in FILL with the theme color.
            strokePaint.setColor(borderColor)
            canvas.drawRoundRect(boxRect, Util.Size.dp2px(4f).toFloat(), Util.Size.dp2px(4f).toFloat(), strokePaint)


            // Bounds are measured over the whole string, so every digit is placed using the same
            // text height.
            textPaint.getTextBounds(String(chars), 0, chars.size, textBounds)

            // The margin is half of boxSize minus the text height, in Int division; the baseline
            // sits that margin above the box bottom, and the x offset is the same margin plus 4
            // px.
            if (i < chars.size) {
                // 已输入的字符
                canvas.drawText(
                    chars,
                    i,
                    1,
                    boxRect.left + 4 + ((boxSize - (textBounds.bottom - textBounds.top)) / 2),
                    boxRect.bottom - ((boxSize - (textBounds.bottom - textBounds.top)) / 2),
                    textPaint
                )
            }

            if (cursorShow) {
                // 如果是当前输入位置
                if (txtLength == i) {
                    // The cursor goes in the box right after the last digit, centred, two stroke
                    // widths wide and as tall as the view's text size.
                    var cursorX = boxRect.left + (boxRect.right - boxRect.left) / 2f
                    val cursorY = boxRect.top + (boxRect.bottom - boxRect.top) / 2f
                    cursorRect.left = cursorX - strokePaint.getStrokeWidth()
                    cursorRect.right = cursorX + strokePaint.getStrokeWidth()
                    cursorRect.top = cursorY - getTextSize() / 2
                    cursorRect.bottom = cursorY + getTextSize() / 2

                    //绘制光标
                    strokePaint.setStyle(Paint.Style.FILL)
                    strokePaint.setColor(themeColor)
                    canvas.drawRoundRect(
                        cursorRect,
                        strokePaint.getStrokeWidth(),
                        strokePaint.getStrokeWidth(),
                        strokePaint
                    )
                } else if (txtLength == maxEms && i == maxEms - 1) {
                    // With every box filled there is no next box, so the cursor sits in the last
                    // box, six stroke widths in from its right edge.
                    var cursorX = boxRect.right - 6 * strokePaint.getStrokeWidth()
                    val cursorY = boxRect.top + (boxRect.bottom - boxRect.top) / 2f
                    cursorRect.left = cursorX - strokePaint.getStrokeWidth()
                    cursorRect.right = cursorX + strokePaint.getStrokeWidth()
                    cursorRect.top = cursorY - getTextSize() / 2
                    cursorRect.bottom = cursorY + getTextSize() / 2

                    //绘制光标
                    strokePaint.setStyle(Paint.Style.FILL)
                    strokePaint.setColor(themeColor)
                    canvas.drawRoundRect(
                        cursorRect,
                        strokePaint.getStrokeWidth(),
                        strokePaint.getStrokeWidth(),
                        strokePaint
                    )
                }
            }
        }
    }


    /**
     * Reached from every constructor and usable later; keeps the input length filter equal to the
     * number of boxes drawn, and postInvalidate allows calls off the UI thread.
     */
    override fun setMaxEms(maxEms: Int) {
        super.setMaxEms(maxEms)
        setFilters(arrayOf(InputFilter.LengthFilter(maxEms)))
        postInvalidate()
    }
}
