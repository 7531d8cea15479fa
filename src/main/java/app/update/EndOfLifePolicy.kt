/*
 * Decides whether the forced-update dialog appears and shows it. A stored end-of-life flag, set
 * once a response has finalUpdate true, makes every later check return true; otherwise the
 * response status, version and image URL decide. isVisible reads the process-wide
 * ForceUpgradeState flag, which the dialog sets in show and clears in onDestroy.
 */
package app.update

import androidx.fragment.app.FragmentManager
import app.dto.UpdateData
import app.payment.resource.Resource
import com.gallavex.common.order.pricing.OrderItemListener
import com.gallavex.core.prefs.KeyValueStore

class EndOfLifePolicy(
    private val sharedPreferencesUtils: KeyValueStore
) : OrderItemListener {

    private fun isEndOfLife(): Boolean =
        sharedPreferencesUtils.getBoolean("end_of_life_flag_v1", false)

    private fun markEndOfLife() {
        sharedPreferencesUtils.putBoolean("end_of_life_flag_v1", true)
    }

    override fun isVisible(): Boolean =
        try {
            ForceUpgradeState.getOrCreate().dialogShown
        } catch (e: Exception) {
            false
        }

    override fun shouldShow(response: Resource<UpdateData>): Boolean {
        // 1. Already EOL once? show forced update
        if (isEndOfLife()) return true

        // 2. Hard errors → never show
        if (
            response.status == Resource.Status.ERROR ||
            response.status == Resource.Status.NO_CONNECTION
        ) return false

        // 3. Not a success, or no data → show
        if (response.status != Resource.Status.SUCCESS) return true
        val data = response.data ?: return true

        // 4. Server says final update → mark EOL forever
        if (data.finalUpdate == true) {
            markEndOfLife()
            return true
        }

        // 5. Version and image requirements
        val versionSupported = (data.version ?: 0) > 101
        val imageValid = !data.imageUrl.isNullOrEmpty()

        return versionSupported && imageValid
    }

    override fun show(response: Resource<UpdateData>, fragmentManager: FragmentManager) {
        if (!shouldShow(response)) return
        // Skips a second dialog while one is marked shown.
        if (isVisible()) return

        val dialog = ForceUpgradeDialog.newInstance(
            response.data?.ctaTitle,
            response.data?.imageUrl,
            response.data?.appId,
            {}
        )

        fragmentManager.let {
            dialog.isCancelable = false
            dialog.show(it, ForceUpgradeDialog::class.java.name)
        }
    }
}
