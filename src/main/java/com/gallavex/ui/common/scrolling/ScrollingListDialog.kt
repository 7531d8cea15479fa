package com.gallavex.ui.common.scrolling

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import com.gallavex.ui.common.BaseActionDialogFragment
import com.gallavex.ui.common.CommonLayouts
import com.gallavex.ui.common.binding.RecyclerBinding

internal class ScrollingListDialog() : BaseActionDialogFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * The title and the list go in the arguments, so that the dialog the framework recreates with
     * the no-argument constructor (a turned device, a restored process) shows them again.
     */
    constructor(title: String?, content: List<ScrollingListItem>) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putSerializable("content", ArrayList(content))
            // As with no arguments at all: the list is laid out in the content slot.
            putBoolean(ARG_SCROLL_BEHIND_BUTTON, false)
        }
    }

    private val title: String? get() = requireArguments().getString("title")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val content: List<ScrollingListItem> get() = requireArguments().getSerializable("content") as List<ScrollingListItem>

    private var binding: RecyclerBinding? = null

    @LayoutRes
    override fun getLayoutResId(): Int {
        return CommonLayouts.scrollingListDialog
    }

    /**
     * Shows the content list under a formatted title. Back dismisses the dialog, and the close
     * button stays hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = RecyclerBinding.bind(contentView)

        binding?.toolbar?.configure(
            title,
            true,
            ::onBackPressed
        )

        // toMutableList copies the content, so later changes to the caller's list do not reach the
        // adapter.
        binding?.recyclerView?.adapter = ScrollingListAdapter(content.toMutableList())
    }

    private fun onBackPressed() {
        dismiss()
    }
}
