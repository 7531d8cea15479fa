/*
 * Base list section that draws a Result through render and, when set to GONE, shrinks itself to
 * 0x0, keeping its earlier size to restore when shown.
 */
package app.connection.mapping.two

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.loyalty.Result

abstract class BaseSection
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Width and height saved at the first GONE; null while shown or never hidden.
    private var hiddenSize: Pair<Int, Int>? = null

    override fun setVisibility(visibility: Int) {
        val params = layoutParams
        if (params != null) {
            if (visibility == View.GONE) {
                // A hidden section is shrunk to 0x0 so it takes no room in the list; showing it again
                // restores the size it had before.
                if (hiddenSize == null) {
                    hiddenSize = params.width to params.height
                }
                params.width = 0
                params.height = 0
                layoutParams = params
            } else {
                // VISIBLE and INVISIBLE both restore the saved size; with nothing saved the params
                // stay as they are.
                hiddenSize?.let { (width, height) ->
                    params.width = width
                    params.height = height
                    layoutParams = params
                    hiddenSize = null
                }
            }
        }

        super.setVisibility(visibility)
    }

    abstract fun render(s: Result)
}
