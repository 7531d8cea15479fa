/*
 * Renders an invite-a-friend banner that shows loading, hides itself or fills in content,
 * depending on the Result passed to render. The constructor sets a full-width, wrap-content layout
 * with margins read from dimension resources. It also starts the loading drawable's animation
 * once. Each render sets the visibility of the root, the spinner and the banner independently.
 * Only an InviteState.Success fills in the banner text and click handler through bindBanner.
 */
package views.invitefriend

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.loyalty.Result
import app.connection.mapping.two.BaseSection
import com.gallavex.home.HomeDimens
import com.gallavex.home.databinding.InfoBannerBinding
import com.gallavex.newhome.domain.model.InviteFriend
import com.gallavex.ui.common.InfoBanner

class InviteFriendSectionView constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : BaseSection(context, attrs, defStyleAttr) {

    private val inflater by lazy { LayoutInflater.from(context) }
    private val binding by lazy { InfoBannerBinding.inflate(inflater, this) }
    /**
     * Both margins are truncated from getDimension and are ready before init because property
     * initializers run in declaration order.
     */
    private val horizontalMargin = resources.getDimension(HomeDimens.HEADER_HEIGHT).toInt()
    private val verticalMargin = resources.getDimension(HomeDimens.FOOTER_HEIGHT).toInt()

    init {
        layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        }
        // The animation is started here only, not in render; a drawable that is not Animatable
        // stays static.
        if (binding.loading.drawable is Animatable) {
            (binding.loading.drawable as Animatable).run {
                start()
            }
        }
    }

    sealed class InviteState : Result {
        data class Success(
                val inviteFriend: InviteFriend,
                val onInviteFriendBannerClicked: () -> Unit
        ) : InviteState()
    }

    private fun bindBanner(
            inviteFriend: InviteFriend,
            onInviteFriendBannerClicked: () -> Unit
    ) {
        // The description becomes the single subtitle, and the third positional argument is passed
        // as null.
        binding.inviteAFriendInfoBanner.bannerItem = InfoBanner.ImageTextBannerItem(
                title = inviteFriend.title,
                subtitles = listOf(inviteFriend.description),
                null,
                closeIconVisible = false,
                chevronRightVisible = true
        )
        binding.inviteAFriendInfoBanner.setOnClickListener {
            onInviteFriendBannerClicked()
        }
    }

    /**
     * Example: Result.Loading shows the root and spinner and hides the banner; Result.Failure
     * hides the root; a Success shows the root and banner with the spinner gone.
     */
    override fun render(state: Result) {
        binding.root.visibility = when (state) {
            Result.Failure -> View.GONE
            else -> View.VISIBLE
        }

        binding.loading.visibility = when (state) {
            Result.Loading -> View.VISIBLE
            else -> View.GONE
        }

        binding.inviteAFriendInfoBanner.visibility = when (state) {
            is InviteState.Success -> View.VISIBLE
            else -> View.GONE
        }

        if (state is InviteState.Success) {
            bindBanner(
                    inviteFriend = state.inviteFriend,
                    onInviteFriendBannerClicked = state.onInviteFriendBannerClicked
            )
        }
    }
}
