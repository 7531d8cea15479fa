/*
 * Runs the cart flow inside a nav host and drives a three-step progress header above it. onCreate
 * binds every view field by id and, when the launch args carry a route, inflates and sets the nav
 * graph itself, jumping to the cart destination for the route validate_cart. Callbacks then act on
 * those fields: onToolbarMenuSelected restyles the steps, onAuthError fills the banner, and
 * showPaymentLoading toggles a loader overlay. Each view field is nullable and accessed with ?.,
 * so a callback before onCreate, or a missing view, changes nothing.
 */
package com.gallavex.subway

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.navigation.NavigationDirections
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.date.LocaleManager
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.subway.outcome.Outcome
import com.gallavex.ui.activities.ActivityDrawableIds
import com.gallavex.ui.activities.ActivityIds
import com.gallavex.ui.activities.ActivityLayoutIds
import com.gallavex.ui.activities.ActivityNavigationIds
import com.gallavex.ui.activities.ActivityViewIds
import org.koin.android.ext.android.inject
import java.util.Locale

class CartActivity : BaseActivity(), OutcomeListener {
    /**
     * Filled once in onCreate; each step has a container whose background marks its state and a
     * label whose colour and visibility follow it.
     */
    private var stepOneContainer: FrameLayout? = null
    private var stepOneLabel: TextView? = null
    private var stepTwoContainer: FrameLayout? = null
    private var stepTwoLabel: TextView? = null
    private var stepThreeContainer: FrameLayout? = null
    private var stepThreeLabel: TextView? = null

    /**
     * Their texts are set from overlayTexts on every toolbar selection, not in onCreate.
     */
    private var checkLabel: TextView? = null
    private var payLabel: TextView? = null
    private var collectLabel: TextView? = null

    private var subtitleText: TextView? = null
    private var titleText: TextView? = null

    private var bannerView: View? = null

    /**
     * Injected lazily by Koin; handleBackPress writes a flag to it before navigating home.
     */
    private val coreViewModel: KeyValueStore by inject()
    /**
     * Read lazily from the activity's intent extras on first access; onCreate uses its route,
     * prices and unavailableItems.
     */
    val navArgs: CartActivityArgs by navArgs()

    /**
     * The context returned by LocaleManager.applySavedLocale becomes this activity's base, so
     * colours, drawables and other resources loaded later resolve through it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase))
    }

    override fun onToolbarMenuSelected(item: Int) {
        super.onToolbarMenuSelected(item)

        // A null overlayTexts or a missing key sets a null text, which TextView shows as empty;
        // only the pay label is lowercased, using the device default locale.
        checkLabel?.text = overlayTexts?.get("mobileOrderCheck")
        payLabel?.text = overlayTexts?.get("mobileOrderPay")?.lowercase(Locale.getDefault())
        collectLabel?.text = overlayTexts?.get("mobileOrderCollect")

        // Marks the active step of the three-step progress indicator
        when(item) {
            // Step one current: its container gets the second drawable and its label the secondId
            // colour and VISIBLE, while steps two and three get the third drawable and firstId
            // colour; their label visibility is not set here, so it keeps whatever an earlier call
            // left.
            0 -> {
                stepOneContainer?.background = ContextCompat.getDrawable(
                    this,
                    ActivityDrawableIds.secondDrawableId
                )
                stepOneLabel?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        ActivityIds.secondId
                    )
                )
                stepOneLabel?.visibility = View.VISIBLE

                stepTwoContainer?.background = ContextCompat.getDrawable(
                    this,
                    ActivityDrawableIds.thirdDrawableId
                )
                stepTwoLabel?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        ActivityIds.firstId
                    )
                )

                stepThreeContainer?.background = ContextCompat.getDrawable(
                    this,
                    ActivityDrawableIds.thirdDrawableId
                )
                stepThreeLabel?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        ActivityIds.firstId
                    )
                )
            }
            // Step two current: step one gets the first drawable with its label GONE, step two
            // takes the current styling and becomes VISIBLE, and step three keeps the later-step
            // styling. An item outside 0..2 updates only the texts above.
            1 -> {
                stepOneContainer?.background = ContextCompat.getDrawable(
                    this,
                    ActivityDrawableIds.firstDrawableId
                )
                stepOneLabel?.visibility = View.GONE

                stepTwoContainer?.background = ContextCompat.getDrawable(
                    this,
                    ActivityDrawableIds.secondDrawableId
                )
                stepTwoLabel?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        ActivityIds.secondId
                    )
                )
                stepTwoLabel?.visibility = View.VISIBLE

                stepThreeContainer?.background = ContextCompat.getDrawable(
                    this,
                    ActivityDrawableIds.thirdDrawableId
                )
                stepThreeLabel?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        ActivityIds.firstId
                    )
                )
            }
            // Step three current: steps one and two both get the first drawable with labels GONE;
            // step three changes colour but its visibility is left as before.
            2 -> {
                stepOneContainer?.background = ContextCompat.getDrawable(
                    this,
                    ActivityDrawableIds.firstDrawableId
                )
                stepOneLabel?.visibility = View.GONE

                stepTwoContainer?.background = ContextCompat.getDrawable(
                    this,
                    ActivityDrawableIds.firstDrawableId
                )
                stepTwoLabel?.visibility = View.GONE

                stepThreeContainer?.background = ContextCompat.getDrawable(
                    this,
                    ActivityDrawableIds.secondDrawableId
                )
                stepThreeLabel?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        ActivityIds.secondId
                    )
                )
            }
        }
    }

    override fun handleBackPress() {
        // Returning here skips every destination check, so in offline mode the activity neither
        // finishes nor navigates.
        if (isOfflineMode()) {
            return
        }

        val navController = Navigation.findNavController(this, ActivityViewIds.cartNavHostId)

        // Only the current destination decides the action; a null destination, such as when no
        // graph was set, falls to the else branch.
        when (navController.currentDestination?.id) {
            ActivityViewIds.cartRootDestinationId -> {
                finish()
            }
            ActivityViewIds.homeDestinationId -> {
                // The flag is written before navigating, so it is already stored when the Home
                // route is entered.
                coreViewModel.putBoolean("Home", true)
                navController.navigate(
                    NavigationDirections.homeAction(
                        route = "Home"
                    )
                )
            }
            else -> {
                navController.navigateUp()
            }
        }
    }

    /**
     * Texts are replaced even when visible is false, so hiding the banner still overwrites its
     * title and subtitle.
     */
    override fun onAuthError(subtitle: String?, title: String?, visible: Boolean) {
        titleText?.text = title
        subtitleText?.text = subtitle

        bannerView?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun showPaymentLoading(visible: Boolean, message: String?) {
        // Looked up on every call; if the layout has no such view, neither the message nor the
        // visibility changes, and a null message keeps the previous processing text.
        findViewById<FrameLayout?>(ActivityViewIds.paymentLoaderId)?.let { loader ->
            message?.let {
                findViewById<TextView>(ActivityViewIds.processingLabelId).text = message
            }

            // Swallow clicks while the loader is shown
            loader.setOnClickListener {
            }
            loader.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLayoutIds.firstLayoutId)

        // secondaryToolbar and authPromptView are inherited fields that only hold views once this
        // has run.
        secondaryToolbar = findViewById(ActivityViewIds.toolbarId)

        stepOneContainer = findViewById(ActivityViewIds.stepOneContainerId)
        stepOneLabel = findViewById(ActivityViewIds.stepOneLabelId)

        stepTwoContainer = findViewById(ActivityViewIds.stepTwoContainerId)
        stepTwoLabel = findViewById(ActivityViewIds.stepTwoLabelId)

        stepThreeContainer = findViewById(ActivityViewIds.stepThreeContainerId)
        stepThreeLabel = findViewById(ActivityViewIds.stepThreeLabelId)

        checkLabel = findViewById(ActivityViewIds.checkLabelId)
        payLabel = findViewById(ActivityViewIds.payLabelId)
        collectLabel = findViewById(ActivityViewIds.collectLabelId)

        authPromptView = findViewById(ActivityViewIds.authPromptId)

        subtitleText = findViewById(ActivityViewIds.subtitleId)
        titleText = findViewById(ActivityViewIds.titleId)

        bannerView = findViewById(ActivityViewIds.bannerId)

        // Without a route only an error is logged and no graph is set here, though all view fields
        // above are still bound.
        if (navArgs.route != null) {
            val navHostFragment: NavHostFragment =
                supportFragmentManager.findFragmentById(ActivityViewIds.cartNavHostId) as NavHostFragment
            val navController = navHostFragment.navController
            val inflater = navController.navInflater
            val graph = inflater.inflate(ActivityNavigationIds.graphId)

            // Setting the graph navigates to its start destination; for validate_cart the cart
            // destination is then pushed on top with prices and unavailableItems.
            navController.graph = graph

            if (navArgs.route == "validate_cart") {
                Navigation
                    .findNavController(this, ActivityViewIds.cartNavHostId)
                    .navigate(
                        NavigationDirections.cartAction(
                            navArgs.prices,
                            navArgs.unavailableItems
                        )
                    )
            }
        } else {
            Log.e("CartActivity", "args are null - cannot inflate fragment")
        }
    }

    override fun requiresLogin(): Boolean {
        return true
    }

    override fun onOutcome(outcome: Outcome) {
    }
}
