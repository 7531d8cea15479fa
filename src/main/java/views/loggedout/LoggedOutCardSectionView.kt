/*
 * Renders a logged-out promotion card from a LoggedOutCard: it shows a spinner while loading and
 * hides itself on failure. The constructor sets a full-width layout and a background drawable.
 * Render then toggles the root, loading and content views for the given Result. For a Success
 * state, it calls setUp to fill in the title, image and click handler. Tapping the card builds a
 * register/login bottom sheet from the state's data and passes it to the state's callback instead
 * of showing it here.
 */
package views.loggedout

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.loyalty.Result
import app.connection.mapping.two.BaseSection
import com.squareup.picasso.Picasso
import com.gallavex.home.HomeDimens
import com.gallavex.home.HomeResources
import com.gallavex.home.databinding.GuidelineGroupBinding
import com.gallavex.newhome.domain.model.LoggedOutCard
import com.gallavex.ui.common.RegisterLoginBottomSheet
import com.gallavex.ui.common.actions.RegisterLoginBottomSheetData

class LoggedOutCardSectionView constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : BaseSection(context, attrs, defStyleAttr) {

    private val binding by lazy {
        GuidelineGroupBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        background = ContextCompat.getDrawable(context, HomeResources.background)
    }

    sealed class LoggedOutState : Result {
        data class Success(
                val loggedOutCard: LoggedOutCard,
                val registerLoginBottomSheetData: RegisterLoginBottomSheetData,
                val dialogCallback: (RegisterLoginBottomSheet) -> Unit
        ) : LoggedOutState()
    }

    private fun setUp(state: LoggedOutState.Success) {
        with(binding) {
            // This padding is applied to the section view itself, not to a binding field, and is
            // set again on every Success render.
            val padding = resources.getDimensionPixelSize(HomeDimens.HEADER_HEIGHT)
            setPadding(padding, padding, padding, padding)
            // The title is parsed as HTML in compact mode, so markup in the card title becomes
            // styled text.
            rewardsTitle.text = HtmlCompat.fromHtml(state.loggedOutCard.title, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // A null or empty URL skips the load, so rightIcon keeps whatever image it already
            // shows.
            if (state.loggedOutCard.imageUrl.isNullOrEmpty().not()) {
                Picasso.get()
                        .load(state.loggedOutCard.imageUrl)
                        .placeholder(HomeResources.placeholder)
                        .into(rightIcon)
            }
            // A new bottom sheet is created on every tap, and the callback decides how to display
            // it.
            root.setOnClickListener {
                RegisterLoginBottomSheet.FACTORY
                        .create(state.registerLoginBottomSheetData)
                        .also {
                            state.dialogCallback.invoke(it)
                        }
            }
        }
    }

    override fun render(state: Result) {
        binding.root.visibility = when (state) {
            Result.Failure -> View.GONE
            else -> View.VISIBLE
        }

        binding.loading.visibility = when (state) {
            Result.Loading -> View.VISIBLE
            else -> View.GONE
        }

        // The spinner animation is started on each render that leaves loading visible.
        if (binding.loading.visibility == View.VISIBLE &&
                binding.loading.drawable is Animatable) {
            (binding.loading.drawable as Animatable).run {
                start()
            }
        }

        binding.content.visibility = when (state) {
            is LoggedOutState.Success -> View.VISIBLE
            else -> View.GONE
        }

        if (state is LoggedOutState.Success) {
            setUp(state)
        }
    }
}
