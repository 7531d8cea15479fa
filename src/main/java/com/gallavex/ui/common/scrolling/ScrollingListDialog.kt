package com.gallavex.ui.common.scrolling

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import com.gallavex.ui.common.BaseActionDialogFragment
import com.gallavex.ui.common.CommonLayouts
import com.gallavex.ui.common.binding.RecyclerBinding

internal class ScrollingListDialog(
    private val title: String?,
    private val content: List<ScrollingListItem>
) : BaseActionDialogFragment(), Toolbar.OnMenuItemClickListener {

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
