/*
 * A registration form section with a Yes/No contact-preference radio pair, a birth date field and
 * a postcode field. Both radio buttons report to this view's onCheckedChanged. It rebuilds the
 * selection state from both buttons, clears any error styling, unchecks the other button, shows
 * the matching details area and tells the optional listener. Postcode visibility comes from the
 * registration settings, and validation can call hasAnySelection and showRadioError.
 */
package com.gallavex.profile_preferences.registration.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.gallavex.core.config.AppSettings
import com.gallavex.profile_preferences.ColorIds
import com.gallavex.profile_preferences.ViewIds
import com.gallavex.profile_preferences.databinding.FormLayoutBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContactPreferencesView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), KoinComponent,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Optional. When it is null, selection changes are handled here but nobody is notified.
     */
    var onPreferencesCheckedSelected: OnPreferencesCheckedListener? = null
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    private val binding: FormLayoutBinding by lazy {
        FormLayoutBinding.inflate(
            inflater,
            this
        )
    }
    var isChecked: Boolean = false
        private set
    /**
     * False until either button has been checked. hasAnySelection exposes it for form validation.
     */
    private var anyChecked: Boolean = false
    private val remoteConfigUseCase: AppSettings by inject()

    init {
        // Both buttons share one listener, and the tapped button's id picks the branch.
        binding.contactPreferencesRadioYes.setOnCheckedChangeListener(this)
        binding.contactPreferencesRadioNo.setOnCheckedChangeListener(this)
    }

    fun hasAnySelection() = anyChecked

    /**
     * Only the styling changes here. The next checked event hides the error and restores the
     * normal tint.
     */
    fun showRadioError() {
        binding.radioError.visibility = VISIBLE
        binding.contactPreferencesRadioYes.buttonTintList = ColorStateList
            .valueOf(
                ContextCompat.getColor(
                    context, ColorIds.error
                )
            )
        binding.contactPreferencesRadioNo.buttonTintList = ColorStateList
            .valueOf(
                ContextCompat.getColor(
                    context, ColorIds.error
                )
            )
    }


    fun getBirthDate() = binding.dateField.getTextOrNull()
    fun getPostCode() = binding.contactPreferencesPostcode.getTextOrNull()

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Both flags are rebuilt from both buttons rather than from this event. Unchecking the
        // other button fires a nested event, and that event must still see the correct state.
        // Example: with Yes set, tapping No gives anyChecked true and isChecked false.
        anyChecked = binding.contactPreferencesRadioNo.isChecked || binding.contactPreferencesRadioYes.isChecked
        this.isChecked = binding.contactPreferencesRadioYes.isChecked

        if (isChecked) {
            binding.radioError.visibility = GONE
            binding.contactPreferencesRadioYes.buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context, ColorIds.normal
                )
            )
            binding.contactPreferencesRadioNo.buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context, ColorIds.normal
                )
            )

            // Keep the two radio buttons mutually exclusive
            when (button?.id) {
                ViewIds.radioNo -> {
                    binding.contactPreferencesRadioYes.isChecked = false
                    binding.contactPreferencesMoreDetailsGroup.visibility = GONE
                    binding.contactPreferencesMoreDetailsNoSelected.visibility = VISIBLE
                    onPreferencesCheckedSelected?.onPreferenceChecked(false)
                }

                ViewIds.radioYes -> {
                    binding.contactPreferencesRadioNo.isChecked = false
                    binding.contactPreferencesMoreDetailsGroup.visibility = VISIBLE
                    binding.contactPreferencesMoreDetailsNoSelected.visibility = GONE
                    // Only a false setting hides the postcode. Any other value shows it.
                    binding.contactPreferencesPostcode.visibility = when (remoteConfigUseCase.getRegistration().isPostcode) {
                        false -> GONE
                        else -> VISIBLE
                    }
                    onPreferencesCheckedSelected?.onPreferenceChecked(true)
                }
            }
        }
    }

    /**
     * A fun interface, so a lambda can be assigned to onPreferencesCheckedSelected.
     */
    fun interface OnPreferencesCheckedListener {
        fun onPreferenceChecked(
            checked: Boolean
        )
    }
}
