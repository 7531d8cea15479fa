/*
 * Hosts the analytics prompt in a ViewPager2 with a circle indicator. onCreateView builds the page
 * list, attaches the adapter, and links the indicator to both the pager and the adapter's item
 * changes. onViewCreated hides the indicator when there is one page. onResume asks the first page
 * to close itself when the user's preferences allow it.
 */
package onboarding.analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.fragments.adapter.FragmentListAdapter
import com.gallavex.splash.R
import me.relex.circleindicator.CircleIndicator3

class AnalyticsPagerFragment : Fragment() {

    private var fragments: ArrayList<Fragment>? = null
    lateinit var adapter: FragmentListAdapter

    /**
     * onCreateView is the place where you inflate your layout, set listeners and 'prepare' your UI
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val currentView = inflater.inflate(R.layout.fragment_analytics_pager, container, false)
        // The list survives view recreation, so it is filled only the first time, with the single
        // prompt page.
        if (fragments.isNullOrEmpty()) {
            fragments = arrayListOf(AnalyticsFragment())
        }
        // Pages belong to this fragment's child manager and are tied to its lifecycle rather than
        // the activity's.
        adapter = FragmentListAdapter(fragments!!, childFragmentManager, lifecycle)
        val viewPager = currentView.findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = adapter
        val analyticsIdicator = currentView.findViewById<CircleIndicator3>(R.id.indicator)
        analyticsIdicator.setViewPager(currentView.findViewById(R.id.viewPager))
        // Keeps the indicator dots in step when the adapter's item count changes.
        adapter.registerAdapterDataObserver(analyticsIdicator.getAdapterDataObserver())
        return currentView
    }

    override fun onResume() {
        super.onResume()
        try {
            // Any failure in the lookup or the cast is swallowed, so resume still completes when
            // page 0 is not available yet or is some other type.
            val fragment = adapter.getFragment(0)
            (fragment as AnalyticsFragment).closeIfConsented()
        } catch (ignored: Exception) { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A single page needs no indicator
        if (fragments.isNullOrEmpty() || fragments!!.size == 1) {
            val targetView = requireView().findViewById<CircleIndicator3>(R.id.indicator)
            targetView.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Arguments are set to an empty Bundle, and nothing shown here reads them.
         */
        fun newInstance(): AnalyticsPagerFragment {
            val f = AnalyticsPagerFragment()
            val args = Bundle()
            f.arguments = args
            return f
        }
    }
}
