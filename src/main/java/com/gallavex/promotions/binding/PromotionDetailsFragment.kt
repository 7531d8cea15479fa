/*
 * Shows one promotion's details and acts as the Android side of PromotionDetailsViewModel. The
 * fragment gives the view model callbacks for dialogs, navigation, connectivity and location, and
 * the view model calls them back. It also observes the view model's LiveData to drive the toolbar,
 * banner, action button and terms dialog. onAttach must run first to capture the host as
 * OutcomeHandler. onCreateView sets the promotion id and the callbacks before onActivityCreated
 * starts loading. onPause and onResume stop and restart the view model's refresh timer.
 */
package com.gallavex.promotions.binding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.com.subway.common.base.MessageSliderAdapter
import com.gallavex.common.extensions.timeSlot
import com.gallavex.promotions.banner.FragmentPromotionDetailsBinding
import com.gallavex.promotions.details.ui.PromotionDetailsViewModel
import com.gallavex.promotions.terms.TermsConditionsFragment
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.destinations.NavDestination
import com.gallavex.ui.common.Banner
import com.gallavex.ui.common.BaseCommonDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PromotionDetailsFragment : BaseFragment() {
    companion object {
        /**
         * The id is stored under "promotion_id", the same key onCreateView reads, so both places
         * must change together.
         */
        fun newInstance(promotionId: Int): PromotionDetailsFragment {
            val fragment = PromotionDetailsFragment()
            val bundle = Bundle()
            bundle.putInt("promotion_id", promotionId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel: PromotionDetailsViewModel by viewModel()
    private lateinit var binding: FragmentPromotionDetailsBinding
    private var outcomeHandler: OutcomeHandler? = null

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * This runs after onCreateView, so promotionId and every callback are already set when
     * loadPromotion runs. The no-connection dialog's retry action calls refresh.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.noConnectionCallback = {
            (activity as BaseActivity).showNoConnectionDialog {
                viewModel.refresh()
            }
        }
        viewModel.basketReset()
        viewModel.loadPromotion()
        viewModel.displayContainerIfFrance()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler, otherwise this cast throws
        // ClassCastException.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPromotionDetailsBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)

        // If the fragment was made without arguments, promotionId is null. If the bundle lacks the
        // key, getInt returns 0 rather than null.
        viewModel.promotionId = arguments?.getInt("promotion_id")
        viewModel.homeTabCallback = {
            outcomeHandler?.navigate(NavDestination.ToHomeTab)
        }
        viewModel.authDialogCallback = {
            (activity as BaseActivity).showAuthDialog(
                viewModel.params,
                viewModel::onLoginPromptButtonClick,
                viewModel::onRegisterPromptButtonClick,
                viewModel::toWebTutorial,
                onDismiss = null
            )
        }

        // Each time content is loaded, a new slider adapter is installed. Tapping an item opens
        // its url and link, using empty strings when the item or field is null. The slider
        // auto-cycles every 12 seconds with indicators hidden.
        viewModel.onContentLoaded = {
            binding.imageSlider.setSliderAdapter(MessageSliderAdapter(it) {
                openExternalLink(it?.url.orEmpty(), it?.link.orEmpty(), "")
            })
            binding.imageSlider.setScrollTimeInSec(12)
            binding.imageSlider.setIndicatorVisibility(false)
            binding.imageSlider.startAutoCycle()
        }
        // A function reference is passed, so the view model checks connectivity at call time
        // rather than receiving one stored value.
        viewModel.isNetworkAvailable = ::isConnected
        // Without a lifecycle owner, data-binding expressions on LiveData would not update.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.requestCurrentLocation = (requireActivity() as BaseActivity)::checkLocation
        viewModel.onLocationsClosed = {
            activity?.runOnUiThread(java.lang.Runnable {
                val title = viewModel.params?.get("mobileOrderLastOrders")
                val message = viewModel.params?.get("mobileOrderContinue")
                showSuccessModal(
                    { },
                    title = title, firstCTA = message
                )
            })
        }
        viewModel.onStoreClosed = {
            activity?.runOnUiThread(java.lang.Runnable {
                val title = viewModel.params?.get("mobileOrderUnfortunetly")
                val message = viewModel.params?.get("mobileOrderChange")
                val btn1 = viewModel.params?.get("ios_key_cancel")

                // Both buttons clear storeClosed first. The first button continues to login
                // navigation, and the second re-runs the location check. With displayCloseBtn
                // false, the user has to pick one of the two.
                showSuccessModal(
                    {
                        viewModel.storeClosed = false
                        viewModel.onLoginNavigation()
                    }, {
                        viewModel.storeClosed = false
                        viewModel.checkSelectedLocation()
                    },
                    title = title, firstCTA = message, secondCTA = btn1,
                    displayCloseBtn = false
                )
            })
        }
        return binding.root
    }

    override fun onPause() {
        // Stops the status timer while the screen is hidden. It is nulled so that startRefreshTimer
        // in onResume begins from a clean state.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    /**
     * The location is re-checked before the timer restarts and any reload happens, which mirrors
     * the timer that onPause cancelled.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkSelectedLocation()
        viewModel.startRefreshTimer()
        viewModel.reloadIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Empty observers only keep these LiveData sources active while the view exists
        viewModel.mobileContentsList.observe(viewLifecycleOwner, Observer {
        })
        viewModel.mobileContents.observe(viewLifecycleOwner, Observer {
        })
        timeSlot(viewModel, timeFormatter)
        // Only content returned non-null by getContentIfNotHandled is forwarded to the host's
        // navigate.
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let {
                outcomeHandler?.navigate(it)
            }
        })

        // A null theme maps to 0, and onSessionExpired is called on every emission.
        viewModel.toolbarTheme.observe(viewLifecycleOwner, Observer {
            (activity as BaseActivity).toolbarTheme = it ?: 0
            (activity as BaseActivity).onSessionExpired()
        })

        viewModel.offer.observe(viewLifecycleOwner, Observer {
            // The handler is replaced on each offer emission, so the terms dialog always takes its
            // labels from the latest offer.
            viewModel.termsHandler = { termSet, offerName ->
                fragmentManager?.let { fm ->
                    TermsConditionsFragment.newInstance(
                        it?.optinTncsLabel, it?.optinTncsButtonLabel, termSet, offerName
                    )
                        .setResultListener(object : BaseCommonDialogFragment.ResultListener {
                            override fun onResult(dataBundle: Bundle?) {
                                // The opt-in counts as accepted only when EXTRA_BUTTON_PRESSED
                                // equals "DATA_BUTTON_PRIMARY". A null bundle or a missing key
                                // yields false.
                                viewModel.onOptInResult(
                                    dataBundle?.getString("EXTRA_BUTTON_PRESSED", "") ==
                                            "DATA_BUTTON_PRIMARY"
                                )
                            }
                        })
                        .show(fm, PromotionDetailsFragment::class.java.simpleName)
                }
            }
            binding.toolbar.configure(it?.headerTitle, onBackClick = {
                activity?.onBackPressed()
            })
        })
        // The pair's first value is the message and the second chooses the layout. For example,
        // ("Expired", true) hides the action button and shows an inline banner. ("Expired", false)
        // shows the action button and opens a modal with the message. A null pair hides both
        // views.
        viewModel.bannerState.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it.second) {
                    binding.actionButton.visibility = View.GONE
                    binding.banner.visibility = View.VISIBLE
                    binding.banner.bannerItem = (
                        Banner.BannerItem(
                            it.first,
                            if (it.second) Banner.BannerStyle.IconBannerStyle()
                            else Banner.BannerStyle.DefaultBannerStyle()
                        )
                    )
                } else {
                    binding.banner.visibility = View.GONE
                    binding.actionButton.visibility = View.VISIBLE
                    // A null message with second false still shows the action button but opens no
                    // modal.
                    it.first?.let { message ->
                        showSuccessModal(
                            {
                            },
                            title = message, firstCTA = viewModel.params?.get(iosKey)
                        )
                    }
                }
            } else {
                binding.banner.visibility = View.GONE
                binding.actionButton.visibility = View.GONE
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
