/*
 * Custom layout that inflates a tab strip and a ViewPager2 from TabLayoutBinding. No tabs or pages
 * exist until setFragmentsWithTitles runs. That call installs an adapter whose pages live under
 * the given host Fragment, and it links the tabs to the pager so that each tab's text is the
 * translated string of its entry's title resource.
 */
package com.gallavex.ui.common.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.prefs.SharedPreferencesStore
import com.gallavex.ui.common.TranslationResolver
import com.gallavex.ui.common.binding.TabLayoutBinding

class TabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val translator: KeyValueStore = SharedPreferencesStore(context)
    private var binding: TabLayoutBinding = TabLayoutBinding.inflate(LayoutInflater.from(context), this)

    fun setFragmentsWithTitles(fragment: Fragment, fragments: List<FragmentWithTitles>) {
        val tabLayout = binding.tabsLayout
        val adapter = TabsPagerAdapter(
            fragment,
            fragments
        )
        val pager = binding.pager
        pager.adapter = adapter

        // The mediator calls this lambda for each position. The title resource's string is used as
        // a translation key rather than as display text. attach() is what actually creates the
        // tabs and keeps them in sync with the pager.
        TabLayoutMediator(tabLayout, binding.pager) { tab, position ->
            tab.text = TranslationResolver.translate(translator,
                resources.getString(fragments[position].title))
        }.attach()
    }

    /**
     * Holds a factory rather than a Fragment instance, so the adapter can build a new page
     * whenever it needs one.
     */
    data class FragmentWithTitles(
        val createFragment: () -> Fragment,
        @StringRes val title: Int
    )
}
