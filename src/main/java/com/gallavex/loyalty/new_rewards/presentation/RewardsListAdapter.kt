/*
 * Shows each reward of one RewardLoyalty as a row with a circular progress ring toward that
 * reward's point threshold. onBindViewHolder looks up the item by position in rewardItems and
 * hands it, with the shared loyalty data, to the holder's bind, which picks an in-progress or a
 * redeemable style. The redeem callback given to the adapter is passed on to every holder and
 * fires with the item and the loyalty data when the action button is tapped.
 */
package com.gallavex.loyalty.new_rewards.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.RewardItem
import app.loyalty.RewardLoyalty
import com.gallavex.common.com.subway.common.base.ImageLoader
import com.gallavex.loyalty.R
import com.gallavex.loyalty.databinding.PointsSummaryBinding
import com.squareup.picasso.Picasso

class RewardsListAdapter(
    private val context: Context?,
    private val data: RewardLoyalty,
    private val redeemItemClicked: (RewardItem, RewardLoyalty) -> Unit
    ) :  RecyclerView.Adapter<RewardsListAdapter.RedeemViewHolder>() {

    class RedeemViewHolder(private val binding: PointsSummaryBinding, val redeemItemClicked: (RewardItem, RewardLoyalty) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: RewardLoyalty, item: RewardItem) {
            val points =data.totalPoints
            val threshold = item.points
            // Progress toward the reward, capped at 100%
            val percentage = if (points >= threshold) 1.0 else points.toDouble() / threshold
            // Example: 150 points toward a threshold of 200 gives 50 to go and progress 75; at 250
            // points the value is -50, but the text showing it is hidden in that case.
            val pointsToGo = (threshold - points).toInt()
            if (percentage < 1.0) {
                applyStatusStyle(R.drawable.ic_ltm_point_check, R.color.reward_in_progress)
                binding.pointsNeededText.visibility = View.VISIBLE
                binding.actionButton.visibility = View.INVISIBLE
            } else {
                applyStatusStyle(R.drawable.ic_ltm_checkmark_green, R.color.reward_redeemable)
                binding.pointsNeededText.visibility = View.INVISIBLE
                binding.actionButton.visibility = View.VISIBLE
                // The listener is attached only in this redeemable branch; in the in-progress
                // branch the button is INVISIBLE, so it cannot be tapped there.
                binding.actionButton.setOnClickListener {
                    redeemItemClicked.invoke(item, data)
                }
            }
            binding.summaryText.text = item.points.toString()
            binding.actionView.text =item.name
            binding.actionButton.text = data.redeemText
            binding.circularProgress.progress = (percentage * 100).toInt()
            binding.pointsNeededText.setText("$pointsToGo ${data.pointsToGoText}")
            // Holders are recycled, so a row with no image cancels any pending load for this view
            // and clears it, keeping the previous row's picture from staying or arriving late.
            if (item.imageUrl.isNullOrEmpty()) {
                Picasso.get().cancelRequest(binding.closeIcon)
                binding.closeIcon.setImageDrawable(null)
            }
            item.imageUrl?.let {
                if (it.isNotEmpty()){
                    ImageLoader.getInstance().picasso.createRequest(it).placeholder(R.drawable.ic_ltm_placeholder_item).into(binding.closeIcon)
                }
            }
        }

        /**
         * One color is shared by the points text and the progress indicator, resolved through the
         * row's own context.
         */
        private fun applyStatusStyle(iconRes: Int, colorRes: Int) {
            binding.claimsPoint.setImageResource(iconRes)
            val color = ContextCompat.getColor(binding.root.context, colorRes)
            binding.summaryText.setTextColor(color)
            binding.circularProgress.setIndicatorColor(color)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemViewHolder {
        return RedeemViewHolder(PointsSummaryBinding.inflate( LayoutInflater.from(parent.context),parent,false),redeemItemClicked)
    }

    override fun getItemCount(): Int {
        return data.rewardItems.size
    }

    override fun onBindViewHolder(holder: RedeemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(data,item)
    }

    /**
     * IDs come from the item's hashCode, so equal items share an ID.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).hashCode().toLong()
    }

    private fun getItem(position: Int): RewardItem {
        return data.rewardItems[position]
    }
}
