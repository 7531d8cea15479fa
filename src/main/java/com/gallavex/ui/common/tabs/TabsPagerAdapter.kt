/*
 * Gives a ViewPager2 one page per list entry and builds each page's Fragment on demand by calling
 * that entry's factory lambda.
 */
package com.gallavex.ui.common.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabsPagerAdapter(
    fragment: Fragment,
    private val fragments: List<TabsView.FragmentWithTitles>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position].createFragment()
    }
}
