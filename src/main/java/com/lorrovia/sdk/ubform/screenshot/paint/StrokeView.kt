/*
 * Records touch gestures as strokes and draws them in order. A press starts a path with its own
 * paint, a move extends the last path, and a release tells the undo listener there is something to
 * undo. undo drops the last stroke and reports whether any are left.
 */
package com.lorrovia.sdk.ubform.screenshot.paint

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import com.lorrovia.sdk.ubform.screenshot.editor.PaintItem

/**
 * A transparent view over the screenshot: each touch gesture draws a stroke in the current colour and
 * width. The undo listener hears whether there is a stroke to undo.
 */
internal class StrokeView(context: Context) : View(context) {

    private val strokes = mutableListOf<Pair<Path, Paint>>()
    private var color = Color.RED
    private var strokeWidth = 8f
    private var undoListener: ((Boolean) -> Unit)? = null

    /**
     * toList copies the list, so later strokes or undos do not change a PaintItem already handed
     * out. The Path and Paint objects themselves are shared.
     */
    val paintItem: PaintItem?
        get() = if (strokes.isEmpty()) null else PaintItem(strokes.toList())

    fun setUndoListener(undoListener: ((Boolean) -> Unit)?) {
        this.undoListener = undoListener
    }

    /** Takes the last stroke away. */
    fun undo() {
        // On an empty list nothing is removed, and the listener hears false.
        strokes.removeLastOrNull()
        undoListener?.invoke(strokes.isNotEmpty())
        invalidate()
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
    }

    fun onResume() {
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // A new paint is built for each stroke, so setColor and setStrokeWidth affect only
            // strokes that start afterwards.
            MotionEvent.ACTION_DOWN -> strokes.add(Path().apply { moveTo(event.x, event.y) } to Paint(Paint.ANTI_ALIAS_FLAG).also {
                it.style = Paint.Style.STROKE
                it.color = color
                it.strokeWidth = strokeWidth
            })
            // lastOrNull skips moves that arrive with no stroke started.
            MotionEvent.ACTION_MOVE -> strokes.lastOrNull()?.first?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> undoListener?.invoke(true)
        }
        invalidate()
        // Returning true claims the whole gesture, so this view receives the move and up events
        // after a down.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        strokes.forEach { (path, paint) -> canvas.drawPath(path, paint) }
    }
}
