/*
 * Shows the how-to-earn-points screen. newInstance packs a member's name, points and virtual card
 * into the arguments, and the continue button turns them into a QR card dialog. The back arrow and
 * the third button only call the view model, and the fragment forwards the navigation events it
 * posts to the host activity's OutcomeHandler.
 */
package com.gallavex.loyalty.how_earn_points

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.loyalty.RewardLoyalty
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.com.subway.common.base.QrCodeCardDialog
import com.gallavex.common.order.pricing.OrderItemListener
import com.gallavex.loyalty.ToolbarConfig
import com.gallavex.loyalty.databinding.HowCanIEarnBinding
import com.gallavex.subway.OutcomeHandler
import com.gallavex.ui.common.toolbar.SecondaryToolbar
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class HowCanIEarnFragment : BaseFragment() {

    companion object {
        /**
         * When info is null the Bundle is still attached but empty. The continue button is still
         * wired, and the dialog gets null names, a null card and 0 points.
         */
        fun newInstance(info: RewardLoyalty?): HowCanIEarnFragment {
            return HowCanIEarnFragment().also {
                it.arguments = Bundle().apply {
                    info?.let { p ->
                        putString("FIRST_NAME", p.firstName)
                        putString("LAST_NAME", p.lastName)
                        putInt("TOTAL_POINTS", p.totalPoints)
                        putString("VIRTUAL_CARD", p.virtualCard)
                    }
                }
            }
        }
    }

    private lateinit var binding: HowCanIEarnBinding

    private var outcomeHandler: OutcomeHandler? = null

    private val earnViewModel: HowCanIEarnViewModel by viewModel()

    private val loginStatusProvider: OrderItemListener by lazy { get() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // OutcomeHandler.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HowCanIEarnBinding.inflate(inflater, container, false)

        // The back arrow only asks the view model to post CloseRoute; the observer set up in
        // onViewCreated forwards it to the host.
        binding.toolbar.configureWithTranslation(
            ToolbarConfig.HOW_CAN_I_EARN, true,
            onBackClick = { earnViewModel.navigateBack() }
        )

        return  binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val incomingInfo = arguments

        // Without arguments the continue button gets no listener. A missing key reads as null, or
        // as 0 for TOTAL_POINTS.
        if (incomingInfo != null) {
            binding.continueButton.setOnClickListener {
                showDialogIfAllowed(
                    QrCodeCardDialog.newInstance(
                        incomingInfo.getString("FIRST_NAME"),
                        incomingInfo.getString("LAST_NAME"),
                        incomingInfo.getInt("TOTAL_POINTS"),
                        incomingInfo.getString("VIRTUAL_CARD")
                    )
                )
            }
        }

        binding.thirdButton.setOnClickListener { earnViewModel.openEarnDestination() }

        earnViewModel.navigationEvent.observe(viewLifecycleOwner) {
            // Only content that getContentIfNotHandled yields is forwarded; null results are
            // dropped.
            it.getContentIfNotHandled()?.let { outcome ->
                outcomeHandler?.handleOutcome(outcome)
            }
        }
    }

    /**
     * Nothing is shown while loginStatusProvider reports visible. Otherwise showing waits until
     * the fragment is resumed, is skipped if the fragment manager has already saved state, and any
     * IllegalStateException from show is logged instead of crashing. Every dialog shown here uses
     * the tag "DialogFragment".
     */
    private fun showDialogIfAllowed(dialog: DialogFragment) {
        if (loginStatusProvider.isVisible()) { return }

        val fragmentManager = requireActivity().supportFragmentManager

        lifecycleScope.launchWhenResumed {
            if (!fragmentManager.isStateSaved) {
                try {
                    dialog.show(fragmentManager, DialogFragment::class.java.simpleName)
                }
                catch (e: IllegalStateException) {
                    logger.recordThrowable(e)
                }
            }
        }
    }

    /**
     * Overrides BaseFragment's hook with this screen's view model.
     */
    override fun getViewModel(): BaseViewModel? {
        return earnViewModel
    }

}
