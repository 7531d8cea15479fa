/*
 * Creates log recorders and sends their finished JSON either to an in-memory buffer or to a
 * TelemetryLog store, and reads stored logs back in encoded form. Recorders that finish before a
 * form is set wait in pendingLogs until setForm writes them in one batch, and setConfig stamps app
 * info onto them in the meantime. In debuggable mode, createRecorder returns a no-op recorder and
 * the buffer is emptied; a tracking level of 0 from the feature flags also empties it. Fields are
 * written both directly and from coroutines launched on scope.
 */
package telemetry

import app.feedback.model.AppInfo
import app.telemetry.TelemetryLog
import com.feedback.sdk.core.remote.featureflag.FeatureFlagManager
import com.lorrovia.sdk.ubform.sdk.form.model.FeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import org.json.JSONObject

class DefaultTelemetryClient(private val scope: CoroutineScope, private val mapper: LogEncoder) :
    TelemetryClient {
    private var config: AppInfo? = null
    private var form: TelemetryLog? = null
    private var featureFlagManager: FeatureFlagManager? = null
    private var appDebuggable = false
    /**
     * Holds recorders that finished while no form was set; cleared by setForm, by debuggable mode
     * and by a tracking level of 0.
     */
    val pendingLogs: ArrayList<LogRecorder> = arrayListOf()
    var trackingLevel: Int = TrackingMode.ALL.value

    override fun setAppDebuggable(debuggable: Boolean) {
        appDebuggable = debuggable
        if (debuggable) {
            pendingLogs.clear()
            // Only the first value of the form's count flow is awaited, and that value is
            // discarded.
            scope.launch { form?.count()?.first() }
        }
    }

    override fun setForm(telemetryForm: TelemetryLog?) {
        form = telemetryForm
        telemetryForm?.let {
            val logsStringList = pendingLogs.map { it.json }
            storeLogInDb(it, logsStringList)
        }
        // Runs even when the form is null, so setting a null form drops the buffered recorders.
        pendingLogs.clear()
    }

    override fun getLogs(): Flow<String> {
        // With no form set, the flow emits a single empty string.
        val currentForm = form ?: return flowOf("")
        return currentForm.logs.map {
            // single() throws unless the count flow emits exactly one value.
            currentForm.count().single()
            // Keeps only entries whose text contains the key "i"; if none match, the flow emits
            // "".
            val logFilteredByLevel = it.filter { log -> log.contains("\"i\":") }
            if (logFilteredByLevel.isEmpty()) "" else mapper.encode(logFilteredByLevel)
        }
    }

    override fun setConfig(appInfo: AppInfo?) {
        config = appInfo
        appInfo?.let { info ->
            pendingLogs.forEach { logRecorder ->
                logRecorder.setAppInfo(info)
            }
        }
    }

    override fun createRecorder(json: JSONObject): LogRecorder {
        // Re-checks appDebuggable when the recorder calls back, because the flag can change after
        // the recorder is created.
        val recorderCallBack = { recorder: LogRecorder ->
            if (!appDebuggable) {
                config?.let { recorder.setAppInfo(it) }
                val frm = form
                if (frm == null) {
                    pendingLogs.add(recorder)
                } else {
                    storeLogInDb(frm, listOf(recorder.json))
                }
            }
        }

        return if (appDebuggable) {
            NoOpRecorder()
        } else {
            // The recorder takes trackingLevel as it is now; later changes reach only buffered
            // recorders, through updateFeatureFlags.
            TelemetryRecorder(trackingLevel, json, recorderCallBack)
        }
    }

    override fun updateFeatureFlags(featureFlagManager: FeatureFlagManager?) {
        featureFlagManager?.let {
            scope.launch {
                trackingLevel = featureFlagManager.getTrackingLevel(
                    FeatureFlag.TELEMETRY,
                    TrackingMode.NO_TRACKING.value
                )

                // After this clearing, the forEach below has no recorders to update.
                if(trackingLevel == 0) {
                    pendingLogs.clear()
                    form?.count()?.first()
                }

                pendingLogs.forEach { recorder ->
                    recorder.setTrackingLevel(trackingLevel)
                }

                this@DefaultTelemetryClient.featureFlagManager = featureFlagManager
            }
        }
    }

    private fun storeLogInDb(form: TelemetryLog, logs: List<JSONObject>) {
        // Empty JSON objects are skipped, and if every one is empty, no coroutine is launched.
        val logstToSave = logs.filter { json -> json.length() > 0 }

        if (logstToSave.isNotEmpty()) {
            scope.launch {
                form.addLogs(logstToSave.map { it.toString() }).first()
            }
        }
    }
}
