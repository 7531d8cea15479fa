/*
 * Hosts the cookie settings layout bound to CookiesViewModel and passes each route the view model
 * posts on to the host activity, which must implement OutcomeHandler.
 */
package app.cookies

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.splash.binding.AbstractSettingsBinding
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The cookie preferences screen (fragment_cookies); its outcomes go to the host activity.
 */
class CookiesFragment : BaseFragment() {

    private val viewModel: CookiesViewModel by viewModel()
    private lateinit var binding: AbstractSettingsBinding
    private var outcomeHandler: OutcomeHandler? = null

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host activity does not implement
        // OutcomeHandler, so this screen can only be attached to such an activity.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AbstractSettingsBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // The binding needs a lifecycle owner to follow the view model's LiveData switches.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so routes stop arriving once the view is destroyed; an
        // outcome goes on only when getContentIfNotHandled yields it.
        viewModel.getResults().observe(viewLifecycleOwner) { outcome ->
            outcome.getContentIfNotHandled()?.let { outcomeHandler?.onOutcome(it) }
        }
    }

    companion object {
        fun newInstance(): CookiesFragment = CookiesFragment()
    }
}
