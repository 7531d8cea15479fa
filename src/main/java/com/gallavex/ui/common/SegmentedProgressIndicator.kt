/*
 * Draws a horizontal progress bar: a white rounded track, a yellow fill for value out of maxValue,
 * white markers with numeric labels at each fraction in segments, and a white knob outlined in
 * yellow at the end of the fill. Each public setter calls invalidate, so onDraw recomputes every
 * size from the current width and height. All vertical sizes derive from half the view height, and
 * drawSegmentLabels reuses segmentPaint with the color onDraw last set.
 */
package com.gallavex.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import kotlin.math.log10

class SegmentedProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val segmentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var maxValue = 1000
        set(value) {
            field = value
            invalidate()
        }
    var segments = arrayOf(0.0f, 0.1f, 0.2f, 0.5f, 1.0f)
        set(value) {
            field = value
            invalidate()
        }
    var value = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Each fraction f in segments is placed at offset + f * width, and a marker 2 * right wide and
     * tall, with corner radius right, is drawn there. Its label is f * 1000, so 0.5 reads "500"
     * and a last entry of 1.0 reads "1000+". Labels shift left by an estimated digit count times
     * charWidth: for 500, log10 gives 2, so the text starts 2 * charWidth left of the marker; the
     * last label shifts by digits + 3.
     */
    private fun drawSegmentLabels(canvas: Canvas, offset: Float, width: Float, start: Float, top: Float, right: Float, segments: FloatArray) {
        val density = resources.displayMetrics.density
        val textSize = 12 * density
        val bottom = start + (right * 2)
        segmentPaint.apply {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            this.textSize = textSize
            isFakeBoldText = true
        }

        val charWidth = textSize * 0.39f
        segments.forEachIndexed { index, segment ->
            val left = offset + (segment * width)
            val segmentRect = RectF(left, start, left + (right * 2), bottom)
            val segmentValue = segment * 1000
            val segmentLabel = segmentValue.toInt().toString()
            val digits = (if (segment <= 0f) 0 else log10(segmentValue).toInt())
            // The last label gets a "+" suffix and is shifted further left
            val (value, labelOffset) = when (index) {
                segments.lastIndex -> segmentLabel + "+" to (digits + 3)
                else -> segmentLabel to digits
            }
            canvas.drawRoundRect(segmentRect, right, right, segmentPaint)
            canvas.drawText(value, left - (labelOffset * charWidth), top + (right * 2), segmentPaint)
        }
    }

    @SuppressLint("DrawAllocation") override fun onDraw(canvas: Canvas) {
        val xPadding = width * 0.01f
        val rightMargin = width - xPadding
        // Shadows View.height with half the view height; for example, an 80 px tall view gives 40,
        // so yPadding is 10, the corner radius is 30, topMargin is 5 and bottomMargin is 40, and
        // the track spans y 10 to 40.
        val height = height.toFloat().div(2)
        val yPadding = height * 0.25f
        val srtokeWidth = 8f
        val selectedColor = Color.rgb(242, 183, 0)
        val whiteColor = Color.rgb(255, 255, 255)

        val right = height * 0.25f * 3
        val topMargin = height * 0.25f * 0.5F

        val bottomMargin = height * 0.25f * 4
        // The fill fraction is clamped to 1 once value reaches maxValue.
        val progressLength = when {
            value >= maxValue  -> 1f
            else -> value.toFloat() / maxValue
        }

        val segmentRect = RectF(xPadding, yPadding, rightMargin, bottomMargin)
        segmentPaint.apply {
            color = Color.WHITE
        }
        canvas.drawRoundRect(segmentRect, right, right, segmentPaint)

        segmentPaint.apply {
            color = selectedColor
        }
        val progressWidth = rightMargin * progressLength
        val progressRect = RectF(xPadding, yPadding, progressWidth, bottomMargin)
        canvas.drawRoundRect(progressRect, right, right, segmentPaint)

        val textYPadding = 2f * yPadding + 0.2f * topMargin
        segmentPaint.color = whiteColor
        drawSegmentLabels(canvas, xPadding + (yPadding + topMargin * 0.5f),
                rightMargin - (yPadding * 2.5f) - xPadding, textYPadding,
                textYPadding + bottomMargin, topMargin * 0.8f, segments.toFloatArray())

        // The knob starts where the fill ends and is pulled back if it would overrun the right
        // edge: with width 400 and bottomMargin 40, rightMargin is 396, so at full progress xAxis
        // 400 exceeds 356 and becomes 396 - 42 = 354.
        val xAxis = (xPadding + progressWidth).takeIf { it > 0 } ?: bottomMargin * 0.05f
        val finalXAxis = xAxis.takeIf { it <= (rightMargin - bottomMargin) }
                ?: rightMargin - (bottomMargin * 1.05f)
        val progressIndicatorRect = RectF(finalXAxis, topMargin, finalXAxis + bottomMargin, topMargin + bottomMargin)

        segmentPaint.apply {
            color = whiteColor
        }
        canvas.drawRoundRect(progressIndicatorRect, right, right, segmentPaint)

        strokePaint.apply {
            color = selectedColor
            strokeWidth = srtokeWidth
            style = Paint.Style.STROKE
        }
        canvas.drawRoundRect(progressIndicatorRect, right, right, strokePaint)
    }
}
