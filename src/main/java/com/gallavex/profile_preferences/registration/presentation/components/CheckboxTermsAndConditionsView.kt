/*
 * A composite view for a terms checkbox whose label holds two tappable links, one for the terms
 * and one for the privacy policy, and which switches between normal and error styling. The label
 * is empty until setupTermsLinks is called with the two navigation callbacks. tncChecked follows
 * the checkbox only through user clicks, and showError lets outside validation mark the box as
 * missing.
 */
package com.gallavex.profile_preferences.registration.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.gallavex.common.makeLinks
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.profile_preferences.ColorIds
import com.gallavex.profile_preferences.R
import com.gallavex.profile_preferences.databinding.CheckBoxLayoutBinding
import com.gallavex.ui.common.EdgeIgnoringLinkMovementMethod
import com.gallavex.ui.common.TranslationResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckboxTermsAndConditionsView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), KoinComponent {

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Lazy, but the init block reads it at once, so the layout is inflated into this view during
     * construction.
     */
    private val binding: CheckBoxLayoutBinding by lazy {
        CheckBoxLayoutBinding.inflate(
            inflater,
            this
        )
    }
    /**
     * Only the click listener updates this, so setting the checkbox state from code leaves it
     * stale.
     */
    var tncChecked = false
        private set
    private val sharedPreferencesUtils: KeyValueStore by inject()
    private val commonConfig = TranslationResolver

    init {
        binding.tncCheckbox.setOnClickListener {
            // By the time the click listener runs, the checkbox has already toggled, so isChecked
            // is the new state.
            tncChecked = binding.tncCheckbox.isChecked

            if (tncChecked) {
                binding.checkboxErrorText.visibility = GONE
                binding.tncCheckbox.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context, ColorIds.normal
                    )
                )
            } else {
                showError()
            }
        }
    }

    /**
     * Looks the text up through the resolver and key-value store, then trims it so the pieces fit
     * the format string cleanly.
     */
    private fun getTrimmedPref(text: String): String {
        return commonConfig.translate(sharedPreferencesUtils, text).trim()
    }

    fun setupTermsLinks(
        navigateToTermsAndConditionsCallback: () -> Unit,
        navigateToPrivacyPolicyCallback: () -> Unit

    ) {
        val firstTerm = getTrimmedPref(context.getString(R.string.tnc_agreement))
        val firstLink = getTrimmedPref(context.getString(R.string.tnc_terms_and_condition))
        val secondTerm = getTrimmedPref(context.getString(R.string.tnc_and))
        val secondLink = getTrimmedPref(context.getString(R.string.tnc_privacy_policy))

        // The same trimmed link strings fill the format and are matched against the tapped text.
        // If both link texts were equal, only the terms callback would fire, because it is checked
        // first.
        val linkedSpannableString = String.format(
            context.getString(R.string.tnc_format),
            firstTerm,
            firstLink,
            secondTerm,
            secondLink
        ).makeLinks(
            listOf(
                firstLink, secondLink
            ),
            ContextCompat.getColor(context, ColorIds.link)
        ) { hyperlinkedText: String ->
            if (hyperlinkedText == firstLink) {
                navigateToTermsAndConditionsCallback.invoke()
            } else if (hyperlinkedText == secondLink) {
                navigateToPrivacyPolicyCallback.invoke()
            }
        }
        // The movement method is set so the link spans in the text can receive taps.
        binding.tncCheckbox.movementMethod = EdgeIgnoringLinkMovementMethod
        binding.tncCheckbox.text = linkedSpannableString
    }

    /**
     * Changes only the styling, not tncChecked. The next checked click clears it.
     */
    fun showError() {
        binding.checkboxErrorText.visibility = VISIBLE
        binding.tncCheckbox.buttonTintList =
            ColorStateList
                .valueOf(
                    ContextCompat.getColor(
                        context, ColorIds.error
                    )
                )
    }
}
