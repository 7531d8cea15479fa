/*
 * Shows a loyalty rewards section driven by a Result state. Result.Failure hides the whole
 * section. A plain Result.Success shows only the secondary group. A LoyaltyState.Success fills in
 * the title and puts a new RewardsAdapter on itemList. The binding is lazy, and init is the first
 * code to use it, so the layout is inflated into this view during construction.
 */
package app.loyalty.rewards

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.connection.mapping.two.BaseSection
import app.loyalty.Result
import app.loyalty.RewardLoyalty
import com.gallavex.home.databinding.ShapeImageListBinding
import com.gallavex.ui.common.BaseActionDialogFragment

class LoyaltyRewardsView(
    context: Context,
    attrs: AttributeSet? = null
) : BaseSection(context, attrs) {

    private val inflater by lazy {
        LayoutInflater.from(context)
    }

    private val binding by lazy {
        ShapeImageListBinding.inflate(inflater, this)
    }

    sealed class LoyaltyState : Result {
        data class Success(
            val rewardLoyalty: RewardLoyalty,
            val onRewardClicked: (card: BaseActionDialogFragment, points: String) -> Unit
        ) : LoyaltyState()
    }

    private lateinit var adapter: RewardsAdapter

    override fun render(state: Result) {
        with(binding) {
            // Every state except Result.Failure keeps the section visible, LoyaltyState.Success
            // included.
            root.isVisible = state != Result.Failure
            secondaryGroup.isVisible = state == Result.Success
            group.isVisible = state is LoyaltyState.Success
            if (state is LoyaltyState.Success) {
                titleView.text = state.rewardLoyalty.title
                setupAdapter(state.rewardLoyalty, state.onRewardClicked)
            }
        }
    }

    private fun setupAdapter(
        rewardLoyalty: RewardLoyalty,
        onRewardClicked: (card: BaseActionDialogFragment, points: String) -> Unit
    ) {
        // A new adapter replaces the old one on every LoyaltyState.Success render, so the list
        // always uses the latest callback and data.
        adapter = RewardsAdapter(onRewardClicked)
        adapter.updateLoyalty(rewardLoyalty)
        binding.itemList.adapter = adapter
    }

    init {
        // Full width and wrapped height, set before any render.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        with(binding) {
            (secondaryImage.drawable as? Animatable)?.start()
            (primaryImage.drawable as? Animatable)?.start()
        }
    }
}
