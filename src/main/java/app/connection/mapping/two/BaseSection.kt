package app.connection.mapping.two

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.loyalty.Result

/**
 * Base for every home list row; subclasses draw a Result in render and are placed in the list
 * through HomeViewHolder.
 */
abstract class BaseSection
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun setVisibility(visibility: Int) {
        if (visibility == View.GONE) {
            // A hidden section is shrunk to 0x0 so it takes no room in the list; showing it again
            // does not reset these params.
            layoutParams = LayoutParams(0, 0)
        }

        super.setVisibility(visibility)
    }

    abstract fun render(s: Result)
}
