/*
 * Adds freehand drawing to the screenshot editor by wrapping a StrokeView. createView builds the
 * view, gives it the stored undo listener and subscribes it to the event stream, so color and
 * stroke-width events reach it. setUndoListener keeps the callback for views made later, and
 * release detaches it and drops the view.
 */
package com.lorrovia.sdk.ubform.screenshot.paint

import android.content.Context
import android.view.View
import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.sdk.form.model.FormColors
import com.lorrovia.sdk.ubform.screenshot.editor.PaintItem
import com.lorrovia.sdk.ubform.screenshot.editor.ScreenshotAction
import com.lorrovia.sdk.ubform.screenshot.editor.ToolItem
import com.lorrovia.sdk.ubform.screenshot.paint.ToolPlugin

internal class PaintTool(colors: FormColors) : ToolPlugin<PaintEvent>, ToolItem {

    /**
     * Null until createView runs and again after release.
     */
    private var strokeView: StrokeView? = null
    private var drawn: Boolean = false
    override val toolAction: ScreenshotAction = ScreenshotAction.DONE_AND_UNDO
    override val eventStream: EventStream<PaintEvent> = EventStream(colors)
    override val key: String = "number_of_drawings"

    /**
     * Stored so that a view created later still gets a listener set before it existed.
     */
    private var undoListener: (Boolean) -> Unit = {}

    override val icon: Int
        get() = R.drawable.ub_tool_rectangle

    override val view: View?
        get() = strokeView
    override val isDrawn: Boolean
        get() = drawn
    override val paintItem: PaintItem?
        get() = strokeView?.paintItem

    override fun release() {
        // Detaches the listener before dropping the view, so the old view stops calling back.
        strokeView?.setUndoListener(null)
        strokeView = null
    }

    override fun onDetach() {
        // Nothing to do on detach
    }

    override fun createView(context: Context): View? {
        // Set as soon as a view is made; nothing in this class resets it.
        drawn = true
        strokeView = StrokeView(context).apply {
            setUndoListener(undoListener)
        }.also { view ->
            undoListener(false)
            // Each call to createView adds a new subscription to the same stream, feeding events
            // into this view.
            eventStream.subscribe { event ->
                when (event) {
                    is PaintEvent.StrokeWidthEvent -> view.setStrokeWidth(event.strokeWidth)
                    is PaintEvent.ColorEvent -> view.setColor(event.color)
                }
            }
        }
        return strokeView
    }

    override fun onResume() {
        strokeView?.onResume()
    }

    override fun setUndoListener(undoListener: (Boolean) -> Unit) {
        this.undoListener = undoListener
        // Also passes the listener to a view that already exists.
        strokeView?.setUndoListener(undoListener)
    }
}
