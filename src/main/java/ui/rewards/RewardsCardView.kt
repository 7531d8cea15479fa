/*
 * Shows a rewards card section whose visibility follows the Result passed to render. A Success
 * state shows the content, binds the title, points and a QR image of the card number, and makes a
 * tap send a QR dialog through the state's callback. Result.Failure hides the section, and
 * Result.Loading shows an animated loading image.
 */
package ui.rewards

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.loyalty.Result
import com.gallavex.common.com.subway.common.base.QrCodeCardDialog
import com.gallavex.home.R
import com.gallavex.home.databinding.HomeGuidelineBinding
import com.gallavex.newhome.domain.model.RewardsCard
import com.gallavex.ui.common.BaseActionDialogFragment
import app.connection.mapping.two.BaseSection

internal class RewardsCardView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseSection(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated lazily into this view, on its first use in render.
     */
    private val binding by lazy { HomeGuidelineBinding.inflate(LayoutInflater.from(context), this) }
    private val contentPadding = resources.getDimensionPixelSize(R.dimen.footer_height)

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only the top and bottom are padded, both by the footer_height dimension.
        setPadding(0, contentPadding, 0, contentPadding)
        background = ContextCompat.getDrawable(context, R.drawable.bg_game_over_gradient)
    }

    /**
     * Each flag is computed on its own. For example, a Success state shows the content and the
     * root, but not the loading image, while an unknown state shows only the root.
     */
    override fun render(state: Result) {
        binding.content.isVisible = state is RewardsCardState.Success
        binding.root.isVisible = state != Result.Failure
        binding.loading.isVisible = state == Result.Loading
        // the loading image animates only while it is shown
        if (binding.loading.isVisible) {
            (binding.loading.drawable as? Animatable)?.start()
        }
        if (state is RewardsCardState.Success) {
            bindCard(state.card, state.dialogCallback)
        }
    }

    /**
     * Null title or points are shown as empty text.
     */
    private fun bindCard(card: RewardsCard, dialogCallback: (BaseActionDialogFragment) -> Unit) {
        binding.run {
            title.text = card.title.orEmpty()
            points.text = card.points.orEmpty()

            // QR code of the card number
            val bitmap = net.glxn.qrgen.android.QRCode.from(card.cardNumber).bitmap()
            leftIcon.setImageBitmap(bitmap)

            // This listener is on the card view itself, since the binding has no
            // setOnClickListener of its own.
            setOnClickListener {
                dialogCallback(
                    QrCodeCardDialog.newInstance(
                        firstName = card.firstName,
                        lastName = card.lastName,
                        balance = Integer.parseInt(card.points ?: "0"),
                        cardNumber = card.cardNumber
                    )
                )
            }
        }
    }

    /**
     * Success pairs the card data with the callback that receives the QR dialog to show.
     */
    sealed class RewardsCardState : Result {
        data class Success(val card: RewardsCard, val dialogCallback: (BaseActionDialogFragment) -> Unit) : RewardsCardState()
    }

}
