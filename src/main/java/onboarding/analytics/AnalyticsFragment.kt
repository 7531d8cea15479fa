/*
 * Shows the analytics consent prompt and passes its navigation outcomes to the hosting activity.
 * onCreateView inflates the binding, wires in the view model and its preference use case, and
 * hands the view model this fragment's connection check. onActivityCreated then builds the
 * subtitle, with one tappable policy link, from the view model's params. Outcomes from the view
 * model are observed on the view lifecycle and sent to the activity that onAttach cast.
 */
package onboarding.analytics

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.usecase.UserPreferenceUseCase
import com.gallavex.splash.R
import com.gallavex.splash.binding.AbstractAnalyticsBinding as FragmentAnalyticsBinding
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class AnalyticsFragment : BaseFragment() {

    private lateinit var binding: FragmentAnalyticsBinding

    private val viewModelLazy = viewModel<AnalyticsViewModel>(named("analytics"))
    private val analyticsViewModel by viewModelLazy

    private var cookiesUseCase: UserPreferenceUseCase? = null

    private var outcomeHandler: OutcomeHandler? = null

    /**
     * The pager calls this on resume. It does nothing until onCreateView has stored the use case,
     * and it closes the banner only when that use case reports isLoggedIn.
     */
    fun closeIfConsented() {
        cookiesUseCase?.let {
            if (it.isLoggedIn()) {
                analyticsViewModel.closeCookieBanner()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing params or missing keys fall back to empty text rather than null.
        val bodyText = analyticsViewModel.params?.get("analytics_prompt_body") ?: ""
        val linkText = analyticsViewModel.params?.get("analytics_prompt_linkify_body") ?: ""
        // Tapping the link starts the view model's policy lookup, which emits a web route on
        // success.
        addSingleLink(bodyText, linkText, { analyticsViewModel.toPolicy() }, R.color.link_color)
            .also { binding.subtitleView.text = it }.run {
                try {
                    // Without LinkMovementMethod the link span is drawn but taps on it are not
                    // dispatched, and a failure here is only recorded.
                    binding.subtitleView.movementMethod = LinkMovementMethod.getInstance()
                } catch (e: Exception) {
                    logger.recordThrowable(e)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler, or this cast throws during attach.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentAnalyticsBinding.inflate(inflater, container, false)
    binding.setViewModel(analyticsViewModel)
        cookiesUseCase = analyticsViewModel.getCookiesUseCase()
        binding.lifecycleOwner = viewLifecycleOwner

        // Replaces the view model's default check, which always returns true.
        analyticsViewModel.connectionCheck = ::isConnected

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Forward each navigation outcome once to the hosting activity
        analyticsViewModel.getResults().observe(viewLifecycleOwner, Observer { outcome ->
            outcome.getContentIfNotHandled()?.let { data ->
                outcomeHandler?.onOutcome(data)
            }
        })
    }

    override fun getViewModel(): BaseViewModel = analyticsViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
