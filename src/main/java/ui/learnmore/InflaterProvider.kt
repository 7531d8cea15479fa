/*
 * Function object that returns a LayoutInflater for its context, so it can serve as a lazy
 * initializer.
 */
package ui.learnmore

import android.content.Context
import android.view.LayoutInflater

internal class InflaterProvider(private val context: Context) : () -> LayoutInflater {

    override fun invoke(): LayoutInflater {
        return LayoutInflater.from(context)
    }
}
