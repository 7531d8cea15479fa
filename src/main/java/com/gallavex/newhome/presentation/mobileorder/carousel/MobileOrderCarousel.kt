/*
 * A horizontal RecyclerView that advances through its images by itself and ignores the user's
 * touches. Its layout manager smooth-scrolls slowly so the target item ends up centred in the
 * list. The scroll listener starts the next such scroll each time one settles, so scrolling chains
 * itself. Attaching, becoming visible and regaining window focus each restart the chain from the
 * last visible item. initAdapter must run before setImages, which casts the adapter.
 */
package com.gallavex.newhome.presentation.mobileorder.carousel

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.gallavex.home.HomeResourceIds
import com.gallavex.ui.common.CommonDimens
import com.gallavex.ui.common.ListDividerDecoration

class MobileOrderCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val itemSpacing = resources.getDimension(CommonDimens.ITEM_SPACING).toInt()

    /**
     * Turning off change animations keeps the rebinds after notifyDataSetChanged from cross-fading
     * items.
     */
    init {
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val lm = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: State?,
                position: Int
            ) {
                val smoothScroller = object : LinearSmoothScroller(context) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                        // Milliseconds per pixel: at 420 dpi this is 350 / 420 ≈ 0.83, so the
                        // scroll is slow and steady; null metrics divide by 1.
                        return 350f / (displayMetrics?.densityDpi ?: 1)
                    }

                    // Ignores snapPreference. With box 0..1000 and view 1200..1400 this gives 500
                    // - 1200 - 100 = -800.
                    override fun calculateDtToFit(
                        viewStart: Int,
                        viewEnd: Int,
                        boxStart: Int,
                        boxEnd: Int,
                        snapPreference: Int
                    ): Int {
                        val boxCenter = boxStart + (boxEnd - boxStart) / 2
                        return boxCenter - viewStart - (viewEnd - viewStart) / 2
                    }
                }
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        layoutManager = lm
        val spacingDecorator = ListDividerDecoration(
            ListDividerDecoration.Orientation.HORIZONTAL,
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    HomeResourceIds.ACCENT_COLOR
                )
            ),
            Rect(0, 0, itemSpacing, 0)
        )
        addItemDecoration(spacingDecorator)
        // The list's own size does not depend on its items, so adapter updates skip a full
        // relayout of the carousel.
        setHasFixedSize(true)

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    // With nothing laid out, findLastVisibleItemPosition gives -1, so the next
                    // position is 0.
                    val nextPosition = lm.findLastVisibleItemPosition() + 1
                    val itemCount = recyclerView.adapter?.itemCount ?: 0
                    // A missing adapter counts as zero items, which ends the chain.
                    if (itemCount != 0 && nextPosition < itemCount) {
                        smoothScrollToPosition(nextPosition)
                    }
                }
            }
        })
    }

    /**
     * Returning false means the list never takes over a gesture to scroll, and each item's
     * ConsumeTouchListener swallows its touches, so the user cannot drag the carousel.
     */
    @Suppress("UNUSED_PARAMETER")
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        //  Override this to prevent the ability to touch the carousel
        return false
    }

    /**
     * Does nothing when no item is visible; otherwise it scrolls to the last visible item, and the
     * idle state after that scroll resumes auto-advance.
     */
    private fun scrollToLastVisibleItem() {
        (layoutManager as LinearLayoutManager).findLastVisibleItemPosition().takeIf { it != -1 }
            ?.let(::smoothScrollToPosition)
    }

    /**
     * Items get the spacing and the width less padding on both sides, for example 1080 and 40 give
     * 1000.
     */
    fun initAdapter(usableWidth: Int, paddingInPixels: Int) {
        adapter = MobileOrderCarouselAdapter(itemSpacing, usableWidth - (2 * paddingInPixels))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scrollToLastVisibleItem()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            scrollToLastVisibleItem()
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            scrollToLastVisibleItem()
        }
    }

    /**
     * Scrolling back to position 0 restarts the sequence at the first image once the new list is
     * in place.
     */
    fun setImages(images: ArrayList<String>) {
        (adapter as MobileOrderCarouselAdapter).replaceImages(images)
        smoothScrollToPosition(0)
    }
}
