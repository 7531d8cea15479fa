/*
 * Binds one RewardItem row. It shows the item's cost and name, animates a progress bar toward the
 * share of that cost the member's total points cover, and picks a redeemable or not-redeemable
 * style from that share. A redeemable row hands a QrCodeCardDialog to onRewardClicked when tapped;
 * any other row shows how many points are still needed. RewardsAdapter passes its own
 * RewardLoyaltyData instance and updateLoyalty overwrites its fields, so bind reads whatever those
 * fields hold at bind time. Picasso loads the item image into startIcon behind a placeholder.
 */
package app.loyalty.rewards

import android.animation.ObjectAnimator
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.RewardItem
import com.squareup.picasso.Picasso
import com.gallavex.common.com.subway.common.base.QrCodeCardDialog
import com.gallavex.home.HomeResourceIds
import com.gallavex.home.HomeResources
import com.gallavex.home.databinding.LoadingOverlayBinding
import com.gallavex.ui.common.BaseActionDialogFragment

class RewardViewHolder(
    private val binding: LoadingOverlayBinding,
    private val rewardLoyaltyData: RewardLoyaltyData,
    private val onRewardClicked: (card: BaseActionDialogFragment, points: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object

    /**
     * These defaults stay until RewardsAdapter.updateLoyalty fills them. With totalPoints at -1,
     * any positive cost gives a negative percentage, so every row renders as not redeemable.
     */
    data class RewardLoyaltyData(
        var redeemText: String? = null,
        var pointsText: String? = null,
        var pointsToGoText: String? = null,
        var totalPoints: Int = -1,
        var firstName: String = "",
        var lastName: String = "",
        var virtualCard: String = "")

    // Animates the bar from its current progress to the target over three seconds
    private fun animateProgress(progressBar: ProgressBar, progress: Int, delay: Long) {
        /**
         * The animation starts from the bar's current progress, so a recycled holder animates from
         * what the previous item left. ProgressBar clamps values above its max.
         */
        ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, progress).apply {
            duration = 3000
            startDelay = delay
            start()
        }
    }

    private fun applyStyle(imageId: Int, textColor: Int) {
        with(binding) {
            endIcon.setImageResource(imageId)
            subtitleView.setTextColor(ContextCompat.getColor(root.context, textColor))
            messageView.setTextColor(ContextCompat.getColor(root.context, textColor))
        }
    }

    fun bind(rewardItem: RewardItem) {
        with(binding) {
            subtitleView.text = "${rewardItem.points} ${rewardLoyaltyData.pointsText}"
            titleView.text = rewardItem.name

            val mathPercent = rewardLoyaltyData.totalPoints / rewardItem.points.toDouble() * 100

            animateProgress(progressIndicator, mathPercent.toInt(), 500)

            // Exactly 100 percent counts as redeemable.
            if (mathPercent >= 100) {
                applyStyle(
                    imageId = HomeResources.REDEEMABLE_ICON,
                    textColor = HomeResourceIds.HEADER_SUBTITLE
                )
                messageView.text = rewardLoyaltyData.redeemText
                rootLayout.setOnClickListener {
                    // The dialog is built on each tap from the shared name, balance and card
                    // number, then passed to the callback together with the item's cost as a
                    // string.
                    onRewardClicked.invoke(
                        QrCodeCardDialog.newInstance(
                            firstName = rewardLoyaltyData.firstName,
                            lastName = rewardLoyaltyData.lastName,
                            balance = rewardLoyaltyData.totalPoints,
                            cardNumber = rewardLoyaltyData.virtualCard
                        ),
                        rewardItem.points.toString()
                    )
                }
            } else {
                applyStyle(
                    imageId = HomeResources.NOT_REDEEMABLE_ICON,
                    textColor = HomeResourceIds.HEADER_TITLE
                )
                messageView.text =
                    "${rewardItem.points - rewardLoyaltyData.totalPoints} ${rewardLoyaltyData.pointsToGoText}"
                // Holders are recycled, so the listener has to be cleared here. Otherwise a row
                // that was once redeemable would keep its QR-code tap.
                rootLayout.setOnClickListener(null)
            }

            // A null or empty URL cancels any pending load and shows the placeholder in startIcon.
            if (!rewardItem.imageUrl.isNullOrEmpty()) {
                Picasso.get().load(rewardItem.imageUrl)
                    .placeholder(HomeResources.PLACEHOLDER_IMAGE)
                    .into(startIcon)
            } else {
                Picasso.get().load(null as String?)
                    .placeholder(HomeResources.PLACEHOLDER_IMAGE)
                    .into(startIcon)
            }
        }
    }
}
