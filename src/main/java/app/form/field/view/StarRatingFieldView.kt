/*
 * Shows a StarRatingBar tied to a StarRatingPresenter: show() seeds the bar from the stored
 * rating, adds it to the field root, colors it and registers a listener that writes user changes
 * back, never below one. refreshView() pushes the rating again only once the view is created.
 */
package app.form.field.view

import android.content.Context
import android.os.Build
import android.view.Gravity
import app.form.field.StarRatingPresenter
import app.form.field.contract.FieldViewContract
import app.form.field.view.base.FormFieldView
import app.survey.questions.StarQuestion
import com.lorrovia.sdk.ubform.customViews.StarRatingBar

internal class StarRatingFieldView(context: Context, presenter: StarRatingPresenter) :
        FormFieldView<StarRatingPresenter>(context, presenter), FieldViewContract {

    /**
     * Built on first access, which is also when this view's gravity is set; show() and
     * refreshView() share this one instance.
     */
    private val starRatingBar by lazy {
        val bar = StarRatingBar(context)
        // Centers the bar inside this field view
        gravity = Gravity.CENTER_HORIZONTAL
        bar
    }

    override fun refreshView() {
        if (isCreated()) {
            starRatingBar.rating = fieldPresenter.rating
        }
    }

    override fun show() {
        // Negative ratings mean unset: -1 leaves the bar at its default, while 0 is applied.
        if (fieldPresenter.rating > -1) {
            starRatingBar.rating = fieldPresenter.rating
        }
        fieldRootView.addView(starRatingBar)
        setStarsColor(starRatingBar)
        setStarsChangeListener(starRatingBar)
    }

    private fun setStarsChangeListener(starRatingBar: StarRatingBar) {
        starRatingBar.setOnRatingBarChangeListener { star ->
            // A rating below one is reset to one
            if (star >= 1) {
                fieldPresenter.rating = star
            } else {
                fieldPresenter.rating = 1
                this.starRatingBar.rating = 1
            }
        }
    }

    private fun setStarsColor(starRatingBar: StarRatingBar) {
        starRatingBar.setColor((fieldPresenter.question as StarQuestion).model.colors.accent)
        // The drawable replaces the bar's progress only on Lollipop or later and when the model
        // supplies one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (fieldPresenter.question as StarQuestion).model.starDrawable(context) != null) {
            starRatingBar.progressDrawable = (fieldPresenter.question as StarQuestion).model.starDrawable(context)
        }
    }
}
