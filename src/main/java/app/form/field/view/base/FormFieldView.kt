/*
 * Lays out a field as an optional title above a row that the subclass's show fills; create builds
 * the row and records that it did.
 */
package app.form.field.view.base

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.form.field.base.FieldPresenter
import app.form.field.contract.FieldViewContract

/**
 * A form field's view: the field's title above [fieldRootView], which [show] fills once [create] is called.
 */
abstract class FormFieldView<P : FieldPresenter<*, *>>(
    context: Context,
    protected val fieldPresenter: P
) : LinearLayout(context), FieldViewContract {

    protected val fieldRootView = LinearLayout(context)
    private var created = false

    init {
        orientation = VERTICAL
        fieldPresenter.question.title?.let { addView(TextView(context).apply { text = it }) }
        addView(fieldRootView)
    }

    /**
     * Lets a caller skip create once the field is built, since a second show would add its views
     * again.
     */
    fun isCreated() = created

    fun create() {
        show()
        created = true
    }

    override fun refreshView() {}
}
