/*
 * Shows a learn-more section that switches between loading, content and failure looks according to
 * the Result passed to render. For any state that is not a loading state, render first stops the
 * spinner. A Success state fills the title, description and image and wires taps to its cta
 * callback. A validation state shows the spinner and runs its validate callback, and the loading
 * states start the animated spinner. Any other state, or any exception, hides the section and
 * reports a failure key through recordAnalyticsCallback.
 */
package ui.learnmore

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.loyalty.Result
import com.squareup.picasso.Picasso
import com.gallavex.home.R
import com.gallavex.home.databinding.HomeCoordinatorBinding
import com.gallavex.newhome.domain.model.SubwaySeriesLearnMore
import app.connection.mapping.two.BaseSection
import ui.offers.OffersCardView.OffersCardState

/**
 * View to learn more and act on call to action
 */
class LearnMoreView(
    context: Context,
    val recordAnalyticsCallback: (String) -> Unit,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseSection(context, attrs, defStyleAttr) {

    /**
     * Works because InflaterProvider is a () -> LayoutInflater, which is what lazy expects as its
     * initializer.
     */
    private val inflater by lazy(InflaterProvider(context))
    /**
     * The layout is inflated and attached to this view on the first access, which comes from
     * render, because init never touches the binding.
     */
    private val binding by lazy { HomeCoordinatorBinding.inflate(inflater, this, true) }
    private val contentPadding = resources.getDimensionPixelSize(R.dimen.footer_height)

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Hides both the content views and the binding root, then sends the "learn_more_fail"
     * analytics key.
     */
    private fun showFailure() {
        binding.run {
            setContentVisibility(false)
            root.isVisible = false
        }
        recordAnalyticsCallback("learn_more_fail")
    }

    /**
     * The content is made INVISIBLE rather than GONE, so its layout space is kept while the
     * spinner runs.
     */
    private fun showLoading() {
        binding.run {
            loading.isVisible = true
            setContentVisibility(false)
            if (loading.isVisible) {
                (loading.drawable as? Animatable)?.start()
            }
        }
    }

    /**
     * Does nothing when the spinner is already hidden, so calling it repeatedly is harmless.
     */
    private fun hideLoading() {
        binding.run {
            if (loading.isVisible) {
                (loading.drawable as? Animatable)?.stop()
                loading.isVisible = false
            }
        }
    }

    private fun setContentVisibility(visible: Boolean) {
        val visibility = if(visible) VISIBLE else INVISIBLE

        with(binding) {
            content.visibility = visibility
            description.visibility = visibility
            title.visibility = visibility
            image.visibility = visibility
        }
    }

    /**
     * Calling this again replaces the text and the click listeners, so only the latest cta runs.
     */
    private fun setUp(state: LearnMoreState.Success) {
        binding.run {
            setPadding(contentPadding, contentPadding, contentPadding, contentPadding)
            title.text = state.data.title
            description.text = state.data.description

            // With a null or empty URL no load is started, and the image view keeps whatever it
            // already showed.
            if (!state.data.imageUrl.isNullOrEmpty()) {
                Picasso.get()
                .load(state.data.imageUrl)
                .placeholder(R.drawable.ic_launcher_background)
                .into(image)
            }

            // Tapping any of these four views runs the same cta.
            content.setOnClickListener { state.cta() }
            root.setOnClickListener { state.cta() }
            title.setOnClickListener { state.cta() }
            imageTwo.setOnClickListener { state.cta() }
        }
    }

    /**
     * For example, ValidationRequired is not a loading state, so hideLoading runs first and
     * showLoading then restarts the spinner before validate is called.
     */
    override fun render(state: Result) {
        binding.run {
            try {
                // hide loading unless a loading state arrives
                if (state !is Result.Loading && state !is OffersCardState.Loading) {
                    hideLoading()
                }
                // Unavailable and any unmatched Result both end in showFailure.
                when (state) {
                    // show learn more
                    is LearnMoreState.Success -> {
                        root.isVisible = true
                        setContentVisibility(true)
                        setUp(state)
                    }
                    // validation required
                    is LearnMoreState.ValidationRequired -> {
                        showLoading()
                        state.validate()
                    }
                    // loading state
                    is Result.Loading -> {
                        showLoading()
                    }
                    is LearnMoreState.Loading -> {
                        showLoading()
                    }
                    // failed state
                    is LearnMoreState.Unavailable -> {
                        showFailure()
                    }
                    else -> showFailure()
                }
            } catch (e: Exception) {
                // Exceptions from setUp or from validate also hide the section and report the
                // failure.
                showFailure()
            }
        }
    }

    /**
     * Each variant carries the learn-more data. Success carries the action for taps, and
     * ValidationRequired carries the callback that render invokes.
     */
    sealed class LearnMoreState : Result {
        data class ValidationRequired(val data: SubwaySeriesLearnMore, val validate: () -> Unit): LearnMoreState()
        data class Success(val data: SubwaySeriesLearnMore, val cta: () -> Unit) : LearnMoreState()
        data class Loading(val data: SubwaySeriesLearnMore) : LearnMoreState()
        data class Unavailable(val data: SubwaySeriesLearnMore): LearnMoreState()
    }
}
