/*
 * Builds the frame that dialog content goes into. The constructor inflates one of three layouts
 * into itself and exposes the view with the content id as contentContainer, which is null if the
 * chosen layout has no such view.
 */
package com.gallavex.common.base.k

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.gallavex.common.CommonLayouts
import com.gallavex.common.ViewIds

class DialogContainer(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    innerView: Boolean? = false
) : FrameLayout(context, attrs, defStyleAttr) {
    val contentContainer: ViewGroup?

    init {
        importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The nullable flag picks one of three layouts: null gives plain, true gives inner and
        // false, the default, gives outer.
        val view: View = when (innerView) {
            null -> inflater.inflate(CommonLayouts.dialogContainerPlain, this, true)
            true -> inflater.inflate(CommonLayouts.dialogContainerInner, this, true)
            false -> inflater.inflate(CommonLayouts.dialogContainerOuter, this, true)
        }
        contentContainer = view.findViewById(ViewIds.contentContainer)
    }
}
