/*
 * Full-screen update prompt whose store id, image and button text start from the arguments
 * newInstance builds. Each onResume asks UpdateViewModel for the version again, and
 * handleVersionResult re-applies the shared policy to the fresh result, either refreshing the
 * image, button and store id or dismissing the dialog. The button opens the store id as an https
 * link or as a market link, with the Play Store web page as fallback.
 */
package app.update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.dto.UpdateData
import app.payment.resource.Resource
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.order.pricing.OrderItemListener
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.ui.common.ActionImageFullscreenDialog
import com.gallavex.ui.common.CommonViewIds
import org.koin.android.ext.android.inject

class ForceUpgradeDialog : ActionImageFullscreenDialog() {
    private var appStoreId: String = ""

    private val viewModel: UpdateViewModel by inject()
    private val analytics: RecordAnalyticsUseCase by inject()
    private val errorReporter: AnalyticsService by inject()
    private val policy: OrderItemListener by inject()

    companion object {
        // The button text is blanked when there is no store id, matching the null that
        // handleVersionResult sets later. The close callback does nothing.
        fun newInstance(
            primaryButton: String?,
            imageUrl: String?,
            appStoreId: String?,
            onScreenVisible: () -> Unit,
        ): ForceUpgradeDialog {
            val dialog = ForceUpgradeDialog()
            dialog.ctaButtonClicked = OpenStoreAction(dialog)
            dialog.onCloseButtonClicked = { /* no-op */ }
            dialog.onScreenVisible = onScreenVisible

            val args = Bundle().apply {
                putString("ARG_FULLSCREEN_IMAGE", imageUrl)
                putString(
                    "ARG_PRIMARY_BUTTON",
                    if (appStoreId.isNullOrEmpty()) "" else primaryButton
                )
                putString("ARG_APP_STORE_ID", appStoreId)
                putBoolean("ARG_SCROLL_BEHIND_BUTTON", false)
            }
            dialog.arguments = args
            return dialog
        }

        private class OpenStoreAction(private val dialog: ForceUpgradeDialog) : () -> Unit {
            override fun invoke() = dialog.openStore()
        }
    }

    init {
        ctaEnabled = false
    }

    /**
     * With no store id it only dismisses. An id starting with https is opened as given. Any other
     * id is treated as a package name: first as a market link and, when no activity handles that,
     * as the Play Store web page, so "com.example" becomes details?id=com.example.
     */
    private fun openStore() {
        analytics.trackEvent("force_upgrade_update_cta")
        if (appStoreId.isEmpty()) {
            dismiss()
            return
        }
        if (isHttpsUrl(appStoreId)) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appStoreId)))
            }catch (exception: ActivityNotFoundException){
               errorReporter.recordThrowable(exception)
            }
        } else {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appStoreId")
                    )
                )
            } catch (e: ActivityNotFoundException) {

                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appStoreId")
                    )
                )
                errorReporter.recordThrowable(e)
            }
        }
    }

    /**
     * LOADING is ignored, and a success without data returns silently. A success the policy
     * rejects dismisses the dialog, and it is tracked as a parsing error when the version is null
     * or above 101. An accepted result refreshes the image, the button text (null without a store
     * id) and the store id. Any other status is tracked with its error message and dismisses.
     */
    private fun handleVersionResult(resource: Resource<UpdateData>) {
        if (resource.status == Resource.Status.SUCCESS) {
            val data = resource.data ?: return

            if (!policy.shouldShow(resource)) {
                if (data.version != null) {
                    if ((data.version ?: 0) > 101) {
                        analytics.trackEvent("force_upgrade_parsingerror")
                    }
                } else {
                    analytics.trackEvent("force_upgrade_parsingerror")
                }
                dismiss()
                return
            }
            imageUrl = data.imageUrl ?: ""
            primaryButtonText = if (data.appId.isNullOrEmpty()) null else data.ctaTitle ?: ""
            appStoreId = data.appId ?: ""
            loadImage()
        } else if (resource.status != Resource.Status.LOADING) {
            analytics.trackEvent("force_upgrade_parsingerror", "Error: " to resource.error?.message)
            dismiss()
        }
    }

    private fun isHttpsUrl(url: String): Boolean =
        url.startsWith("https://", ignoreCase = true)

    /**
     * Clearing the shared flag lets EndOfLifePolicy.show open the dialog again.
     */
    override fun onDestroy() {
        super.onDestroy()
        analytics.trackEvent("force_upgrade_screenclose")
        ForceUpgradeState.getOrCreate().dialogShown = false
    }

    /**
     * Re-checks the version each time the dialog resumes, so the observer set up in onViewCreated
     * can dismiss the dialog once the result no longer calls for it.
     */
    override fun onResume() {
        viewModel.checkVersion()
        super.onResume()
    }

    /**
     * Keeps the values that a version result may have changed; onViewCreated reads back only the
     * store id.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ARG_FULLSCREEN_IMAGE", imageUrl)
        outState.putString("ARG_PRIMARY_BUTTON", primaryButtonText)
        outState.putString("ARG_APP_STORE_ID", appStoreId)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val closeButton = view.findViewById<ImageView>(CommonViewIds.closeButton)
        closeButton?.visibility = View.INVISIBLE
        viewModel.getVersionLiveData().observe(viewLifecycleOwner) {
            handleVersionResult(it)
        }
        // Restores the id saved in onSaveInstanceState, else the one newInstance put in the
        // arguments; a successful result replaces it.
        appStoreId = bundle?.getString("ARG_APP_STORE_ID") ?: arguments?.getString("ARG_APP_STORE_ID") ?: ""
    }

    /**
     * Sets the shared flag before the fragment transaction, so isVisible reports the dialog as
     * shown straight away.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        ForceUpgradeState.getOrCreate().dialogShown = true
        analytics.trackEvent("force_upgrade_screendisplay")
        super.show(manager, tag)
    }
}
