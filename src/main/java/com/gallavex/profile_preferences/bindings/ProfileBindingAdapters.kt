package com.gallavex.profile_preferences.bindings

import android.graphics.Paint
import android.graphics.Rect
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.InverseBindingListener
import app.payment.resource.Resource
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CCPCountry
import com.hbb20.CountryCodePicker
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.date.dpToPx
import com.gallavex.common.date.screenWidth
import com.squareup.picasso.Picasso
import com.gallavex.profile_preferences.ColorIds
import com.gallavex.profile_preferences.ProfileDrawables
import com.gallavex.profile_preferences.R
import com.gallavex.profile_preferences.preferences.PreferencesViewModel
import com.gallavex.profile_preferences.signup.SignUpViewModel
import java.util.Locale

/**
 * Data binding helpers for profile views.
 * */
object ProfileBindingAdapters {

    /**
     * Shrinks the text size until the text fits into half of the screen width,
     * stores it in the ViewModel and applies it to the TextView.
     * @param textView The TextView to configure.
     * @param viewModel The PreferencesViewModel where we store updated text size.
     * */
    @JvmStatic
    fun fitTextToWidth(textView: TextView, viewModel: PreferencesViewModel) {
        // A separate Paint measures candidate sizes so the TextView is resized only once, after
        // the final size is found.
        val paint = Paint()
        val textBounds = Rect()

        paint.typeface = textView.typeface
        // textSize is in pixels, so the loop works in pixels throughout.
        var originalTextSize = textView.textSize
        paint.textSize = originalTextSize

        val text = textView.text.toString()
        paint.getTextBounds(text, 0, text.length, textBounds)

        // The text must fit in half the screen width, e.g. a 1080 px wide screen gives a limit of
        // 540.
        val maxWidth = textView.context.screenWidth / 2

        // Each pass shrinks the size by 1 px and measures again. Empty text measures 0 wide, so
        // the loop never runs.
        while (textBounds.width() > maxWidth) {
            originalTextSize -= 1f
            paint.textSize = originalTextSize
            paint.getTextBounds(text, 0, text.length, textBounds)
        }

        viewModel.textSize.postValue(originalTextSize)
        // COMPLEX_UNIT_PX is required because the value is already in pixels; the default sp unit
        // would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize)
    }

    /**
     * Applies the custom master countries to the picker when they are not empty.
     * @param view The selector.
     * @param customCountries Concatenated identifiers.
     * */
    @JvmStatic
    fun setCustomCountries(view: CountryCodePicker, customCountries: String?) {
        // A null or empty string leaves the picker's current master country list unchanged.
        if (!customCountries.isNullOrEmpty()) {
            view.setCustomMasterCountries(customCountries)
        }
    }

    /**
     * Binds layout background depending on the focus of the input field and its state.
     * @param layout Parent view that hosts the input field.
     * @param emailError Optional email error message to evaluate the new state.
     * */
    @JvmStatic
    fun bindInputFocusBackground(layout: ConstraintLayout, emailError: String?) {
        val emailEditText = layout.findViewById<TextInputEditText>(R.id.email_edit_text)
        val inputLayout = layout.findViewById<TextInputLayout>(R.id.input_layout)

        // A view holds one focus listener, so each binding replaces the previous one. The listener
        // reads the error from inputLayout at the moment focus changes, not from emailError.
        emailEditText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // An error state outranks focus; otherwise a focused field is always shown as
                // active.
                if (inputLayout.isErrorEnabled) {
                    layout.background = ContextCompat.getDrawable(
                        layout.context,
                        ProfileDrawables.backgroundError,
                    )
                } else {
                    layout.background = ContextCompat.getDrawable(
                        layout.context,
                        ProfileDrawables.backgroundActive,
                    )
                }
            } else {
                // An unfocused field looks inactive only when it is empty; text that was entered
                // keeps it active.
                if (inputLayout.isErrorEnabled) {
                    layout.background = ContextCompat.getDrawable(
                        layout.context,
                        ProfileDrawables.backgroundError,
                    )
                } else if (emailEditText.text.isNullOrEmpty()) {
                    layout.background = ContextCompat.getDrawable(
                        layout.context,
                        ProfileDrawables.backgroundInactive,
                    )
                } else {
                    layout.background = ContextCompat.getDrawable(
                        layout.context,
                        ProfileDrawables.backgroundActive,
                    )
                }
            }
        }
        // The listener fires only on later focus changes, so the state for the current emailError
        // value is applied right away. Here any non-empty message counts as an error.
        if (emailEditText.hasFocus()) {
            if (!emailError.isNullOrEmpty()) {
                layout.background = ContextCompat.getDrawable(layout.context, ProfileDrawables.backgroundError)
            } else {
                layout.background = ContextCompat.getDrawable(layout.context, ProfileDrawables.backgroundActive)
            }
        } else {
            if (!emailError.isNullOrEmpty()) {
                layout.background = ContextCompat.getDrawable(layout.context, ProfileDrawables.backgroundError)
            } else {
                if (emailEditText.text.isNullOrEmpty()) {
                    layout.background = ContextCompat.getDrawable(
                        layout.context,
                        ProfileDrawables.backgroundInactive,
                    )
                } else {
                    layout.background = ContextCompat.getDrawable(
                        layout.context,
                        ProfileDrawables.backgroundActive,
                    )
                }
            }
        }
    }

    /**
     * Sets up the button that toggles password visibility between plain text and hidden mode.
     * @param view Layout hosting the password field and toggle button.
     * @param viewModel Source of the button labels.
     * */
    @JvmStatic
    fun setupPasswordToggle(
        view: ConstraintLayout,
        viewModel: BaseViewModel?,
        ) {
        var toggleVisibilityPasswordButton = view.findViewById<Button>(R.id.toggle_visibility_password_button)
        var passwordWithErrorEditText = view.findViewById<TextInputEditText>(R.id.passwordWithErrorEditText)

        // Two layouts use different ids for the button and the field, so the second id is tried
        // when the first is absent.
        if (toggleVisibilityPasswordButton == null) {
            toggleVisibilityPasswordButton = view.findViewById(R.id.toggleVisibilityPasswordButton)
        }
        if (passwordWithErrorEditText == null) {
            passwordWithErrorEditText = view.findViewById(R.id.passwordEditText)
        }
        toggleVisibilityPasswordButton?.setOnClickListener {
            // Hidden text is about to be revealed, so the button takes the "hide" label. A null
            // transformation method shows plain text.
            if (passwordWithErrorEditText.transformationMethod is PasswordTransformationMethod) {
                toggleVisibilityPasswordButton.text = viewModel?.params?.get("mobileOrderHide")
                passwordWithErrorEditText.transformationMethod = null
            } else {
                toggleVisibilityPasswordButton.text = viewModel?.params?.get("mobileOrderShow")
                passwordWithErrorEditText.transformationMethod = PasswordTransformationMethod()
            }
            val editable = passwordWithErrorEditText.text
            // The cursor is placed at the end of the text after the switch; null text gives
            // position 0.
            passwordWithErrorEditText.setSelection(editable?.length ?: 0)
        }
    }

    /**
     * Adjusts the hint styling according to whether a validation error exists.
     * @param view Hint label.
     * @param emailError Optional error message.
     * */
    @JvmStatic
    fun applyHintStyle(view: TextView, emailError: String?) {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        // Only null counts as "no error"; an empty string still takes the error branch.
        if (emailError == null) {
            layoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            layoutParams.setMargins(0, 0, 0, 0)
            view.setTextColor(ContextCompat.getColor(view.context, ColorIds.hintColor))
        } else {
            layoutParams.gravity = Gravity.BOTTOM
            // Converts an 8 dp bottom margin to pixels for the current display density.
            layoutParams.setMargins(0, 0, 0, dpToPx(8f, view.context).toInt())
            view.setTextColor(ContextCompat.getColor(view.context, ColorIds.textColor))
        }
    }

    /**
     * Swaps the frame background to visually reflect validation status.
     * @param view Frame containing the input widget.
     * @param emailValid Flag indicating whether the email is valid.
     * @param emailError Optional validation error message.
     * */
    @JvmStatic
    fun applyFieldBackground(view: FrameLayout, emailValid: Boolean?, emailError: String?) {
        // A null emailValid matches no branch and leaves the background unchanged. A valid email
        // that still has an error message is shown as active, not inactive.
        when {
            emailValid == false -> {
                view.background = ContextCompat.getDrawable(view.context, ProfileDrawables.backgroundError)
            }
            emailValid == true && emailError == null -> {
                view.background = ContextCompat.getDrawable(view.context, ProfileDrawables.backgroundInactive)
            }
            emailValid == true && emailError != null -> {
                view.background = ContextCompat.getDrawable(view.context, ProfileDrawables.backgroundActive)
            }
        }
    }

    /**
     * Selects the given country in the picker when it differs from the current one
     * and reports country changes of the picker to the listener.
     * @param ccp Picker configured to display the selected country information.
     * @param selectedCountry Country that should be selected.
     * @param newCountryAttrChanged Listener invoked when the picker's country changes.
     * */
    @JvmStatic
    fun bindSelectedCountry(
        ccp: CountryCodePicker,
        selectedCountry: CCPCountry?,
        newCountryAttrChanged: InverseBindingListener,
    ) {
        // first() throws when the picker's selection has no match in the English master list.
        val currentCountry = CCPCountry.getLibraryMasterCountriesEnglish().first { country ->
            country.nameCode == ccp.selectedCountryNameCode &&
                    country.phoneCode == ccp.selectedCountryCode
        }
        // The listener is registered before any programmatic change, so the change below is also
        // reported through onChange.
        ccp.setOnCountryChangeListener {
            newCountryAttrChanged.onChange()
        }
        // Name codes are compared in lower case under Locale.ROOT, so the device locale cannot
        // change the result. The picker is updated only when the country differs, so an
        // inverse-binding round trip does not set it again.
        if (
            selectedCountry?.nameCode?.lowercase(Locale.ROOT)
            != currentCountry.nameCode.lowercase(Locale.ROOT)
        ) {
            ccp.setCountryForNameCode(selectedCountry?.nameCode)
        }
    }

    /**
     * Returns the library country matching the picker's current selection.
     * @param ccp Picker to read the selection from.
     * */
    @JvmStatic
    fun getSelectedCountry(ccp: CountryCodePicker): CCPCountry {
        // Both the name code and the phone code must match, because several countries share one
        // phone code. first() throws when nothing matches.
        return CCPCountry.getLibraryMasterCountriesEnglish().first { country ->
            country.nameCode == ccp.selectedCountryNameCode &&
                    country.phoneCode == ccp.selectedCountryCode
        }
    }

    /**
     * Loads the image at the URL into the view; a null or empty URL leaves the view as it is.
     * @param imageView Target view.
     * @param url Image address.
     * */
    @JvmStatic
    fun setImageUrl(imageView: ImageView, url: String?) {
        if (!url.isNullOrEmpty()) {
            Picasso.get().load(url).into(imageView)
        }
    }

    /**
     * Utility toggler for view visibilities controlled via data binding.
     * @param view Target view.
     * @param isVisible Desired visibility.
     * */
    @JvmStatic
    fun setVisible(view: View, isVisible: Boolean) {
        // GONE also removes the view from layout, unlike INVISIBLE.
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the view only while the status is loading; a null status leaves it unchanged.
     * @param view Progress indicator.
     * @param status Resource event state to reflect.
     * */
    @JvmStatic
    fun setLoadingVisibility(view: View, status: Resource.Status?) {
        status?.let {
            view.visibility = if (status == Resource.Status.LOADING) View.VISIBLE else View.GONE
        }
    }

    /**
     * Displays the flag associated with a country code.
     * @param imageView ImageView showing the flag icon.
     * @param countryCode Two letter identifier.
     * */
    @JvmStatic
    fun setFlagForCode(imageView: ImageView, countryCode: String?) {
        // Matching is case-sensitive, so "DE" or a null code gets the default flag. "at" also maps
        // to the German flag.
        val flagResId = when (countryCode) {
            "de", "at" -> ProfileDrawables.flagGermany
            "fr" -> ProfileDrawables.flagFrance
            "nl" -> ProfileDrawables.flagNetherlands
            "se" -> ProfileDrawables.flagSweden
            "fi" -> ProfileDrawables.flagFinland
            else -> ProfileDrawables.flagDefault
        }
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, flagResId))
    }

    /**
     * Binds an individual row within the country selection list and configures interactions.
     * @param layout Hosting row view.
     * @param countryCode Country name associated with the row.
     * @param isSelectedValue Indicator whether this row is currently chosen.
     * @param viewModel SignUpViewModel notified when the row is clicked.
     * */
    @JvmStatic
    fun bindCountryRow(
        layout: ConstraintLayout,
        countryCode: String?,
        isSelectedValue: Boolean?,
        viewModel: SignUpViewModel,
    ) {
        layout.findViewById<TextView>(R.id.country_value).text = countryCode
        if (isSelectedValue == true) {
            layout.background = ContextCompat.getDrawable(
                layout.context,
                ProfileDrawables.backgroundActive,
            )
        } else {
            layout.background = ContextCompat.getDrawable(
                layout.context,
                ProfileDrawables.backgroundInactive,
            )
        }
        // A click opens the spinner, restores the row text and sets termsAccepted to true.
        layout.setOnClickListener {
            layout.findViewById<AppCompatSpinner>(R.id.country_code_selector).performClick()
            val rowView = layout.findViewById<TextView>(R.id.country_value)
            rowView.text = countryCode
            viewModel.termsAccepted.setValue(true)
        }

        // The text colour is set only when the row has text; an empty row keeps its current
        // colour.
        if (!layout.findViewById<TextView>(R.id.country_value).text.isNullOrEmpty()) {
            layout.findViewById<TextView>(R.id.country_value).setTextColor(
                ContextCompat.getColor(
                    layout.context,
                    ColorIds.textColor,
                ),
            )
        }
    }
}
