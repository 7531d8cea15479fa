/*
 * Runs one passive feedback form at a time. startForm stores the context and a request sender, and
 * showForm builds the form from a raw JSON resource, then either hands it to a callback or shows
 * it as a dialog. submitForm posts the answers and then closes the form. The context, sender,
 * callback, shown dialog and status are fields shared across these calls, so startForm must come
 * before showForm, and attachTo must come before any form meant to show as a dialog. Closing
 * broadcasts the result locally and notifies both the dismiss listener and the callback.
 */
package app.feedback.model

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.feedback.sdk.model.form.Screenshot
import app.survey.questions.ScreenshotQuestion
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.sdk.form.FormFragment
import com.lorrovia.sdk.ubform.sdk.form.FormResultIntents
import com.lorrovia.sdk.ubform.sdk.form.FormResultListener
import com.lorrovia.sdk.ubform.sdk.form.FormType
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.model.FormOptions
import core.sdk.form.base.contract.SubmitResult
import core.sdk.form.base.contract.result.FeedbackResult
import feedback.util.Logger
import lorrovia.http.request.HttpResponse
import lorrovia.http.request.RequestAdapter
import lorrovia.http.request.RequestBuilder
import lorrovia.http.request.RequestSender
import lorrovia.http.request.ResponseListener
import lorrovia.http.request.RetryingRequestSender
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * The service behind [FeedbackManager]: builds the form from its definition (res/raw/feedback_form.json),
 * hands the form dialog to the caller (or shows it on the attached fragment manager), sends the answers to
 * the feedback server and closes the form with the local broadcast FormResultIntents makes.
 */
internal class FeedbackServiceImpl : FeedbackService, FormResultListener {

    /**
     * Set only by startForm; showForm or close before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var requestSender: RequestSender? = null
    private var formListener: FormDismissListener? = null
    private var fragmentManager: FragmentManager? = null
    private var callback: FormCallback? = null
    private var shownForm: FormFragment? = null
    /**
     * Unset until showForm or setPassiveStatus runs, so getPassiveStatus before either throws.
     */
    private lateinit var status: PassiveFormStatus
    private val requestBuilder = RequestBuilder()

    override fun attachTo(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    override fun startForm(context: Context, formId: String?, requestSender: RequestSender?, formListener: FormDismissListener?) {
        this.context = context
        // A null sender keeps the one from an earlier call, and a retrying sender on a new request
        // queue is built only when there is none.
        this.requestSender = requestSender ?: this.requestSender
                ?: RetryingRequestSender(newRequestQueue(context), RequestAdapter())
        this.formListener = formListener
        // With no form id only the setup is kept. The showForm call here passes no callback, so
        // the form goes to the attached fragment manager.
        formId?.let { showForm(it, null, null, null) }
    }

    override fun showForm(formId: String, bitmap: Bitmap?, options: FormOptions?, callback: FormCallback?) {
        this.callback = callback
        val model = try {
            // The definition is read from the raw resource on each call; a malformed one reaches
            // the callback as an error, and nothing is shown.
            val definition = context.resources.openRawResource(R.raw.feedback_form).bufferedReader().use { it.readText() }
            FormModel.fromJson(formId, JSONObject(definition))
        } catch (e: JSONException) {
            callback?.onError(e.message)
            return
        }
        // A handed-over bitmap becomes the value of every screenshot field, which also marks each
        // one as answered.
        bitmap?.let { shot -> model.fields.filterIsInstance<ScreenshotQuestion>().forEach { it.fieldValue = Screenshot(shot) } }
        status = PassiveFormStatus(model, true)
        val form = FormFragment.newInstance(model, this)
        // With a callback, the caller gets the form unshown and shownForm stays null, so close
        // will not dismiss it. Without a callback and with no attached fragment manager, nothing
        // is shown.
        if (callback != null) {
            callback.onSubmit(form)
        } else {
            fragmentManager?.let {
                form.show(it, "FeedbackDialogFragment")
                shownForm = form
            }
        }
    }

    override fun submitForm(model: FormModel, result: SubmitResult) {
        if (result == SubmitResult.CANCELED) {
            close(model, FeedbackResult(model.formId, result))
            return
        }
        requestSender?.send(requestBuilder.post(FEEDBACK_URL, model.toSubmission()), object : ResponseListener {
            override fun onSuccess(response: HttpResponse) {
                close(model, FeedbackResult(model.formId, result))
            }

            // On failure the form stays open and the callback hears the error.
            override fun onError(response: HttpResponse) {
                Logger.logError("Feedback not sent: ${response.statusCode} ${response.errorMessage}")
                callback?.onError(response.errorMessage)
            }
        })
    }

    private fun close(model: FormModel, result: FeedbackResult) {
        status = PassiveFormStatus(model, false)
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(FormResultIntents.createResultIntent(FormType.PASSIVE_FEEDBACK, result))
        // dismissAllowingStateLoss lets the dialog close even after its host has saved its state.
        shownForm?.dismissAllowingStateLoss()
        shownForm = null
        formListener?.onDismiss()
        callback?.onClose()
    }

    private fun newRequestQueue(context: Context) =
        RequestQueue(DiskBasedCache(File(context.cacheDir, "feedback")), BasicNetwork(HurlStack())).apply { start() }

    override fun getPassiveStatus(): PassiveFormStatus = status

    override fun setPassiveStatus(status: PassiveFormStatus) {
        this.status = status
    }

    private companion object {
        /** The feedback server; the code names no path on it, so answers go to its root. */
        const val FEEDBACK_URL = "https://feedback.example/"
    }
}
