package com.gallavex.common.base.bottom_navigation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.gallavex.common.R

/**
 * Bar over the selected tab of the bottom navigation beside it in the same parent. A tap on the
 * navigation moves it on the next frame, so a tap handler that locks it first keeps it in place.
 */
class BottomNavigationViewIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.home_indicator) }
    private var navigation: ListenableBottomNavigationView? = null
    private var locked = false

    var selectedIndex: Int = 0
        private set

    /**
     * isOverlay is true when the move comes from a tap on the navigation the indicator lies over.
     * While locked the indicator stays where it is.
     */
    fun setSelectedIndex(index: Int, isOverlay: Boolean) {
        if (locked) return
        selectedIndex = index
        invalidate()
    }

    fun setLock(lock: Boolean) {
        locked = lock
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (navigation != null) return
        val group = parent as? ViewGroup ?: return
        navigation = (0 until group.childCount).map { group.getChildAt(it) }
            .filterIsInstance<ListenableBottomNavigationView>().firstOrNull()
        navigation?.addIndexListener { index -> post { setSelectedIndex(index, true) } }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = navigation?.menu?.size()?.takeIf { it > 0 } ?: return
        val tabWidth = width.toFloat() / count
        canvas.drawRect(tabWidth * selectedIndex, 0f, tabWidth * (selectedIndex + 1), height.toFloat(), paint)
    }
}
