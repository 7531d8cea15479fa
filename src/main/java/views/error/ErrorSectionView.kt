/*
 * Turns a TryAgain error state into a clickable retry: each render wires the card's action button
 * to the callback carried by that state, and any other Result gives a listener that does nothing.
 */
package views.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.loyalty.Result
import app.connection.mapping.two.BaseSection
import com.gallavex.home.databinding.CardItemBinding

class ErrorSectionView constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : BaseSection(context, attrs, defStyleAttr) {

    private val binding by lazy { CardItemBinding.inflate(LayoutInflater.from(context), this) }

    init {
        layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    sealed class ErrorState : Result {
        data class TryAgain(val retry: () -> Unit) : ErrorState()
    }

    /**
     * The listener is replaced on every render, so a tap always runs the retry from the most
     * recent state.
     */
    override fun render(state: Result) {
        binding.actionButton.setOnClickListener {
            (state as? ErrorState.TryAgain)?.retry?.invoke()
        }
    }
}
