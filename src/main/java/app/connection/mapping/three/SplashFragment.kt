/*
 * Shows the splash screen. Once the activity is created, it asks the hosting BaseActivity for
 * location permission and passes the last known location, or null if permission is denied, to
 * SplashViewModel.detectCountry. The view binding is bound to the view model. The view model also
 * gets a connectivity check and a retry hook, which shows the no-connection dialog and then
 * restarts the permission request. Navigation events from the view model are forwarded to the host
 * activity, which must implement OutcomeHandler.
 */
package app.connection.mapping.three

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.loyalty.BottomMenu
import app.loyalty.Member
import app.loyalty.model.ContentPublication
import app.loyalty.model.CountryLanguagePair
import app.loyalty.model.Promotion
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.location.CountryLanguageResolver
import com.gallavex.splash.binding.LogoBinding as FragmentSplashBinding
import com.gallavex.subway.OutcomeHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseFragment() {

    /**
     * Lazy Koin delegate, so every .value read returns the same view model instance scoped to this
     * fragment.
     */
    private val viewModelDelegate = viewModel<SplashViewModel>()
    override fun getViewModel(): BaseViewModel = viewModelDelegate.value

    private val countryLanguageResolverDelegate = inject<CountryLanguageResolver>()

    private lateinit var binding: FragmentSplashBinding

    private var outcomeHandler: OutcomeHandler? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onRetry calls this again, so each retry repeats the whole permission and country
        // detection path.
        requestLocationPermission()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler, or this cast throws ClassCastException
        // at attach time.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        // This is set before binding, so the view model can later call this fragment's isConnected
        // through the bound function reference.
        viewModelDelegate.value.readyCheck = this::isConnected
        binding.setViewModel(viewModelDelegate.value)
        // The view lifecycle owner lets LiveData expressions in the layout update, and stops them
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each empty observer keeps its LiveData active for the view's lifetime, so work the view
        // model ties to having observers can run. The emitted values are ignored here.
        viewModelDelegate.value.getMenuLiveData().observe(viewLifecycleOwner, NoOpStatusObserver())
        viewModelDelegate.value.getContentLive().observe(viewLifecycleOwner, NoOpUserObserver())
        viewModelDelegate.value.getContentItemsLive().observe(viewLifecycleOwner, NoOpRouteListObserver())
        viewModelDelegate.value.getSubcontentItemsLive().observe(viewLifecycleOwner, NoOpStopListObserver())
        viewModelDelegate.value.getCountriesLive().observe(viewLifecycleOwner, NoOpDeliveryListObserver())
        viewModelDelegate.value.getIsLoggedInLive().observe(viewLifecycleOwner, NoOpBooleanObserver())
        viewModelDelegate.value.getConfigResultLive().observe(viewLifecycleOwner, NoOpEventObserver())
        viewModelDelegate.value.getFeaturedItemsLive().observe(viewLifecycleOwner, NoOpBranchListObserver())
        viewModelDelegate.value.getAppConfigsLive().observe(viewLifecycleOwner, NoOpMapObserver())

        // Runs when the view model asks for a retry. The dialog's action starts the location
        // permission flow again.
        viewModelDelegate.value.onRetry = {
            (activity as BaseActivity).showNoConnectionDialog {
                requestLocationPermission()
            }
        }

        viewModelDelegate.value.getNavigationEventLive().observe(viewLifecycleOwner) {
            // Only non-null content from getContentIfNotHandled reaches the handler, and nothing
            // is sent while outcomeHandler is null.
            it.getContentIfNotHandled()?.let {
                    event ->
                outcomeHandler?.onOutcome(event)
            }
        }

    }

    private fun requestLocationPermission() {
        val activity = activity as BaseActivity
        // The callback is registered under "SPLASH_LOC" before the request below, so it is in
        // place when the permission result arrives. Its second argument is ignored.
        activity.permissionCallbacks.put("SPLASH_LOC") { granted, _ ->
            if (granted) {
                (this.activity as BaseActivity).requestLastLocation { loc ->
                    viewModelDelegate.value.detectCountry(loc)
                }
            } else {
                // Passing a null location still lets detectCountry run when permission is denied,
                // so the splash flow goes on without a position.
                viewModelDelegate.value.detectCountry(null)
            }
        }
        activity.requestLocationPermissions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class NoOpStatusObserver : Observer<BottomMenu?> { override fun onChanged(value: BottomMenu?) {} }

    private class NoOpUserObserver : Observer<ContentPublication?> { override fun onChanged(value: ContentPublication?) {} }

    private class NoOpRouteListObserver : Observer<List<Promotion?>?> { override fun onChanged(value: List<Promotion?>?) {} }

    private class NoOpStopListObserver : Observer<List<Promotion?>?> { override fun onChanged(value: List<Promotion?>?) {} }

    private class NoOpDeliveryListObserver : Observer<List<CountryLanguagePair?>?> { override fun onChanged(value: List<CountryLanguagePair?>?) {} }

    private class NoOpBooleanObserver : Observer<Boolean> { override fun onChanged(value: Boolean) {} }

    private class NoOpEventObserver : Observer<Member> { override fun onChanged(value: Member) {} }

    private class NoOpBranchListObserver : Observer<List<Promotion?>?> { override fun onChanged(value: List<Promotion?>?) {} }

    private class NoOpMapObserver : Observer<Map<String, Map<String, String>>?> { override fun onChanged(value: Map<String, Map<String, String>>?) {} }

    companion object Factory {
        fun newInstance(): SplashFragment {
            val fragment = SplashFragment()
            val bundle = Bundle()
            // An empty bundle, so the fragment is created with no arguments.
            fragment.arguments = bundle
            return fragment
        }
    }
}
