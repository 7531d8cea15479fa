/*
 * Draws a text view's string turned a quarter turn counterclockwise: onMeasure lets the normal
 * text view measure, keeps that size and reports it swapped, and onDraw uses the kept size to
 * translate and rotate the canvas before drawing.
 */
package com.gallavex.common.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class VerticalTextView(context: Context, attrs: AttributeSet?): AppCompatTextView(context,
    attrs
) {

    /**
     * Unrotated size saved by onMeasure; both stay zero until the first measure pass.
     */
    private var originalHeight = 0
    private var originalWidth = 0
    private val textBounds = Rect()

    init {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun getTextString(): String {
        return super.getText().toString()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Rotate the canvas so the text runs from bottom to top
        canvas.translate(originalHeight.toFloat(), originalWidth.toFloat())
        canvas.rotate(-90F)
        val textPaint = paint
        val color = textColors

        textPaint.color = color.defaultColor
        val text: String = getTextString()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // The baseline y is half of text height minus unrotated height, so a 20 px text in a 60 px
        // view gives -20.
        canvas.drawText(
            text,
            compoundPaddingLeft.toFloat(),
            (textBounds.height() - originalHeight).toFloat() / 2,
            textPaint
        )
        // Restoring undoes the translate and rotate so later drawing on this canvas is not turned.
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        originalWidth = getMeasuredWidth()
        originalHeight = getMeasuredHeight()
        // Swap width and height to make room for the rotated text
        setMeasuredDimension(originalHeight, originalWidth)
    }
}
