package com.lorrovia.sdk.ubform.screenshot.paint

import android.content.Context
import android.view.View
import com.lorrovia.sdk.ubform.screenshot.editor.PaintItem

/**
 * A drawing tool of the screenshot editor: the view it lays over the screenshot, what it drew, and the
 * events of type [T] that restyle it.
 */
interface ToolPlugin<T> {
    val key: String
    val eventStream: EventStream<T>
    val view: View?
    val isDrawn: Boolean
    val paintItem: PaintItem?

    fun createView(context: Context): View?
    fun onResume()
    fun onDetach()
    fun release()
    fun setUndoListener(undoListener: (Boolean) -> Unit)
}
