/*
 * Shows the form dialog: it inflates the form layout, sets the title and adds a view for each
 * field that fieldView can map, in the model's order. A page presenter built over all the fields
 * reports validity, which turns send on or off; the first state comes from the model's own check.
 * Send, the cancel button and cancelling the dialog each pass the model to the result listener,
 * with SUBMITTED or CANCELED.
 */
package com.lorrovia.sdk.ubform.sdk.form

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.feedback.model.form.presentation.page.PagePresenter
import app.feedback.sdk.model.form.field.questions.base.ValueQuestion
import app.feedback.sdk.model.form.field.ui.type.FieldType
import app.form.field.CheckboxFieldPresenter
import app.form.field.ScreenshotPresenter
import app.form.field.StarRatingPresenter
import app.form.field.view.MultiLineTextFieldView
import app.form.field.view.ScreenshotFieldView
import app.form.field.view.SingleLineTextFieldView
import app.form.field.view.StarRatingFieldView
import app.form.field.view.base.FormFieldView
import app.survey.questions.ScreenshotQuestion
import app.survey.questions.SimpleQuestion
import app.survey.questions.StarQuestion
import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import core.sdk.form.base.contract.SubmitResult

/**
 * The form dialog: the form's fields that have a view, one under the other, with cancel and send. Send is
 * enabled while every field is valid; the user's choice goes to the [FormResultListener].
 */
internal class FormFragment : DialogFragment(), FormFragmentProvider {

    private var resultListener: FormResultListener? = null
    /**
     * The !! makes a fragment without the model argument fail when onCreateView first reads the
     * model.
     */
    private val model: FormModel by lazy { requireArguments().getParcelable<FormModel>(FORM_MODEL)!! }

    override fun getFragment(): DialogFragment = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.ub_form, container, false)
        root.requireViewById<TextView>(R.id.ub_form_title).text = model.title
        val send = root.requireViewById<Button>(R.id.ub_form_send)
        // The presenter gets every field, including those with no view, and its callback updates
        // send after the first layout.
        val page = PagePresenter(model.fields) { valid -> send.isEnabled = valid }
        val fields = root.requireViewById<LinearLayout>(R.id.ub_form_fields)
        // A field that fieldView maps to null gets no view but stays in the model and in its
        // validity check.
        model.fields.mapNotNull { fieldView(it, page) }.forEach {
            fields.addView(it)
            // Each view is added to the container before create is called on it.
            it.create()
        }
        send.isEnabled = model.isValid()
        // Send does not dismiss the dialog here; it only reports the model to the listener.
        send.setOnClickListener { resultListener?.submitForm(model, SubmitResult.SUBMITTED) }
        root.requireViewById<View>(R.id.ub_form_cancel).setOnClickListener {
            resultListener?.submitForm(model, SubmitResult.CANCELED)
        }
        return root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or a touch outside ends up here and reports CANCELED, just as the cancel
        // button does.
        resultListener?.submitForm(model, SubmitResult.CANCELED)
    }

    /**
     * The order of cases matters. A SimpleQuestion of type TEXT_AREA has to match before the
     * general SimpleQuestion case, which would give it a single-line view. A question matching no
     * case gets no view.
     */
    private fun fieldView(field: ValueQuestion<*>, page: PagePresenter): FormFieldView<*>? = when {
        field is StarQuestion -> StarRatingFieldView(requireContext(), StarRatingPresenter(field, page))
        field is ScreenshotQuestion -> ScreenshotFieldView(requireContext(), ScreenshotPresenter(field, page))
        field is SimpleQuestion && field.fieldType == FieldType.TEXT_AREA ->
            MultiLineTextFieldView(requireContext(), CheckboxFieldPresenter(field, page))
        field is SimpleQuestion -> SingleLineTextFieldView(requireContext(), CheckboxFieldPresenter(field, page))
        else -> null
    }

    companion object {
        private const val FORM_MODEL = "formModel"

        /**
         * The listener is held only on this instance, not in the arguments. A fragment rebuilt
         * from its arguments alone has a null listener, and the ?. calls then report nothing.
         */
        fun newInstance(model: FormModel, resultListener: FormResultListener) = FormFragment().apply {
            arguments = Bundle().apply { putParcelable(FORM_MODEL, model) }
            this.resultListener = resultListener
        }
    }
}
