package app.fragments.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages a fixed list of fragments; getFragment hands back the instance shown at a position (after
 * a recreation, the page the pager restored rather than the list's own).
 */
class FragmentListAdapter(
    private val fragments: List<Fragment>,
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getFragment(position: Int): Fragment =
        fragmentManager.findFragmentByTag("f" + getItemId(position)) ?: fragments[position]
}
