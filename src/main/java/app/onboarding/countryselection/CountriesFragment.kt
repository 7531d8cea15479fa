/*
 * Shows the onboarding country list and passes the chosen outcome to the host activity.
 * newInstance puts an optional preselected code in the arguments. onCreateView gives that code to
 * the Koin-provided view model and wires the binding and the list layout. onActivityCreated then
 * feeds each observed country list into the adapter and each outcome event to the handler captured
 * in onAttach.
 */
package app.onboarding.countryselection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.splash.binding.ToolbarRecyclerBinding as FragmentCountriesBinding
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class CountriesFragment : BaseFragment() {

    companion object {
        /**
         * The code may be null. onCreateView reads it back under the same key and makes it the
         * view model's countryCode, which decides the initially checked row.
         */
        fun newInstance(countryCode: String?) : CountriesFragment {
            return CountriesFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_COUNTRY", countryCode)
                }
            }
        }
    }

    /**
     * Koin supplies this view model scoped to the fragment, so its list and adapter outlive
     * configuration changes.
     */
    private val viewModel: CountriesViewModel by viewModel()
    private lateinit var binding: FragmentCountriesBinding
    private var outcomeHandler: OutcomeHandler? = null

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each list replaces the adapter's data: the empty seed, the loaded list, and every list
        // rebuilt after a row click.
        viewModel.getCountries().observe(viewLifecycleOwner, Observer { countries ->
            viewModel.adapter.updateData(countries)
        })
        // An event arrives only after confirmSelection has found a checked country and saved it.
        viewModel.getOutcome().observe(viewLifecycleOwner, Observer {
            outcomeHandler?.onOutcome(it)
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler, or this cast throws when the fragment
        // attaches.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCountriesBinding.inflate(inflater, container, false)
        val country = arguments?.getString("ARG_COUNTRY")
        binding.run {
            setViewModel(this@CountriesFragment.viewModel)
            toolbar.setUpToolbar(null)
        }

        viewModel.countryCode = country
        // A fresh vertical layout manager is set on the shared list configuration each time the
        // view is created.
        viewModel.countryAdapter.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
