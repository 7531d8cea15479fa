/*
 * Reports which menu category is at the top of a scrolling list. Scroll events and the settling of
 * a scroll both pass the first completely visible adapter position to MenuAdapter.categoryAt.
 * categoryChanged fires only when the category's id differs from lastCategoryId, which both paths
 * share. scrollStopped runs after each idle check.
 */
package com.gallavex.remote_order.menu.category

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu.model.Category
import com.gallavex.remote_order.menu.presentation.menu.MenuAdapter

class CategoryScrollListener(private val categoryChanged: (Category) -> Unit,
                             private val scrollStopped: () -> Unit,
                             private val layoutManager: LinearLayoutManager,
                             private val orderMenuAdapter: MenuAdapter) : RecyclerView.OnScrollListener() {

    private var lastCategoryId = ""

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only vertical deltas that are a multiple of 10 trigger a category check
        if (dy % 10 == 0) {
            notifyCategoryIfChanged()
        }

    }

    private fun notifyCategoryIfChanged() {
        getFirstVisibleCategory()
                ?.takeIf { it.id != lastCategoryId }
                ?.also { category -> lastCategoryId = category.id
                    categoryChanged(category)}
    }


    private fun getFirstVisibleCategory(): Category? =
            orderMenuAdapter.categoryAt(layoutManager.findFirstCompletelyVisibleItemPosition())


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The check repeats at idle because onScrolled skips deltas that are not multiples of
            // 10, so the resting position could otherwise go unreported.
            notifyCategoryIfChanged()
            scrollStopped()
        }
    }


}
