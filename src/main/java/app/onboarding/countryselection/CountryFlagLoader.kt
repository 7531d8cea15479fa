/*
 * Sets an ImageView to the drawable named by the country's lowercase abbreviation, exposed as a
 * static helper for binding code.
 */
package app.onboarding.countryselection

import android.widget.ImageView
import app.loyalty.model.Country

object CountryFlagLoader {

    @JvmStatic
    fun loadFlag(view: ImageView, country: Country) {
        // Flag drawables are named after the lowercase country abbreviation
        val drawableResId = view.context.resources.getIdentifier(
            country.abbr?.lowercase() ?: return,
            "drawable",
            view.context.packageName
        )

        // getIdentifier returns 0 when no drawable matches, so the view keeps its image; a null
        // abbr returns earlier.
        if (drawableResId != 0) {
            view.setImageResource(drawableResId)
        }
    }
}
