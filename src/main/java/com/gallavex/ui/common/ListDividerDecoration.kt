/*
 * Draws a Drawable divider after each RecyclerView item except the adapter's last one, and
 * reserves room for it. getItemOffsets asks shouldDrawDividerFor whether an item gets a divider
 * and, if so, widens the item's bottom or right edge by the divider's intrinsic size. onDrawOver
 * then walks the attached children and paints the divider into that space: along the bottom edge
 * for VERTICAL, or along the right edge for HORIZONTAL. The optional padding rect insets the
 * divider across the list's cross axis.
 */
package com.gallavex.ui.common

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Adds a Drawable divider between elements in a RecyclerView.
 */
open class ListDividerDecoration(
    private val orientation: Orientation,
    private val divider: Drawable,
    private val padding: Rect = Rect()
) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every child on every draw pass so no Rect is allocated per frame; each
     * getDecoratedBoundsWithMargins call overwrites it.
     */
    private val scratchRect = Rect()

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()

        val top: Int
        val bottom: Int
        // With clipToPadding, the divider spans the area inside the parent's padding plus the
        // extra padding, and the canvas is clipped so dividers of partly scrolled children stay
        // out of the padding. Otherwise it spans the full height minus only the extra padding.
        if (parent.clipToPadding) {
            top = parent.paddingTop + padding.top
            bottom = parent.height - parent.paddingBottom - padding.bottom
            canvas.clipRect(parent.paddingLeft, top, parent.width - parent.paddingRight, bottom)
        } else {
            top = padding.top
            bottom = parent.height - padding.bottom
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (shouldDrawDividerFor(parent, child)) {
                parent.getDecoratedBoundsWithMargins(child, scratchRect)
                // The divider sits flush against the right edge of the child's decorated bounds,
                // which already include the offset from getItemOffsets. translationX is added so
                // the divider follows a child that is being animated. Example: a right edge of 300
                // with a 2px-wide divider gives left 298 and right 300.
                val right = scratchRect.right + child.translationX.roundToInt()
                val left = right - divider.intrinsicWidth
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
        // Drops the clip so later drawing on this canvas is not limited by it.
        canvas.restore()
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()

        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft + padding.left
            right = parent.width - parent.paddingRight - padding.right
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = padding.left
            right = parent.width - padding.right
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (shouldDrawDividerFor(parent, child)) {
                parent.getDecoratedBoundsWithMargins(child, scratchRect)

                // Same placement on the bottom edge: a decorated bottom of 480 with a 4px-tall
                // divider gives top 476 and bottom 480.
                val bottom = scratchRect.bottom + child.translationY.roundToInt()
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
        canvas.restore()
    }

    /**
     * True only for a child bound to an adapter position that is not the adapter's last one. A
     * null view, or a child whose position is NO_POSITION, gets no divider. With no adapter, every
     * positioned child qualifies.
     */
    private fun shouldDrawDividerFor(parent: RecyclerView, view: View?): Boolean {
        val position = view?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION

        return position != RecyclerView.NO_POSITION
                && (parent.adapter == null || position != parent.adapter!!.itemCount - 1)
    }

    /**
     * An empty rect leaves the last item and unpositioned children without extra space. Other
     * items get room for the divider below them (VERTICAL), or to their right plus padding.right
     * (HORIZONTAL).
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!shouldDrawDividerFor(parent, view)) {
            outRect.setEmpty()
        } else {
            if (orientation == Orientation.VERTICAL) {
                outRect.set(0, 0, 0, divider.intrinsicHeight)
            } else {
                outRect.set(0, 0, divider.intrinsicWidth + padding.right, 0)
            }
        }
    }

    /**
     * Drawing over the children puts dividers on top of item content; nothing is drawn while no
     * layout manager is attached.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager != null) {
            if (orientation == Orientation.VERTICAL) {
                drawVertical(canvas, parent)
            } else {
                drawHorizontal(canvas, parent)
            }
        }
    }

    enum class Orientation(private val value: Int) {

        HORIZONTAL(LinearLayout.HORIZONTAL),
        VERTICAL(LinearLayout.VERTICAL)
    }
}
