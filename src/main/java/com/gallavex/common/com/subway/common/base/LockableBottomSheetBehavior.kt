/*
 * Bottom sheet behavior that can ignore user dragging. While swipeEnabled is false, each touch and
 * nested-scroll hook skips the superclass and either returns false or does nothing, so neither
 * direct touches nor scrolling content move the sheet. Setting it back to true restores the stock
 * handling for later events.
 */
package com.gallavex.common.com.subway.common.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

open class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    constructor() : super()
    /**
     * The (Context, AttributeSet) constructor lets CoordinatorLayout create this behavior when a
     * layout names it in XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var swipeEnabled =  true

    override fun onInterceptTouchEvent(
            parent: CoordinatorLayout,
            child: V,
            event: MotionEvent
    ): Boolean {
        // Not intercepting leaves the touches with the sheet's children.
        return if (swipeEnabled) {
            super.onInterceptTouchEvent(parent, child, event)
        } else false
    }

    override fun onNestedPreFling(
            coordinatorLayout: CoordinatorLayout, child: V,
            target: View, velocityX: Float, velocityY: Float
    ): Boolean {
        return if (swipeEnabled) {
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
        } else false
    }

    override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout, child: V,
            target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        // Leaving consumed untouched lets the nested scrolling child use all of dy.
        if (swipeEnabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View,
            target: View, axes: Int, type: Int
    ): Boolean {
        // Returning false declines the nested scroll, so the scrolling child keeps the whole
        // gesture.
        return if (swipeEnabled) {
            super.onStartNestedScroll(
                    coordinatorLayout, child, directTargetChild, target, axes, type
            )
        } else false
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        if (swipeEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onTouchEvent(parent, child, event)
        } else false
    }
}
