/*
 * Sends App Center crash reports only for registered users and attaches a JSON log of analytics
 * identifiers to each report. shouldProcess and shouldAwaitUserConfirmation both read
 * UserPreferenceUseCase.isRegistered, so registration decides whether a report is kept and how
 * confirmation is answered. The attachment is rebuilt from AnalyticsService for every report the
 * SDK processes.
 */
package com.gallavex.subway

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.microsoft.appcenter.crashes.AbstractCrashesListener
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.microsoft.appcenter.crashes.model.ErrorReport
import com.gallavex.common.usecase.UserPreferenceUseCase
import com.gallavex.core.analytics.AnalyticsService

class CrashListener(
    private val cookiesUseCase: UserPreferenceUseCase,
    private val analyticsRepository: AnalyticsService
) : AbstractCrashesListener() {

    override fun shouldProcess(report: ErrorReport?): Boolean {
        return cookiesUseCase.isRegistered()
    }

    override fun getErrorAttachments(report: ErrorReport): Iterable<ErrorAttachmentLog> {
        // The AnalyticsEvents field receives the session id, not a list of events; Gson leaves out
        // fields whose value is null.
        val errorAttachment = ErrorAttachmentLog.attachmentWithText(Gson().toJson(ErrorAttachment(
            adobeInstanceId = analyticsRepository.getUserId(),
            analyticsEvents = analyticsRepository.getSessionId()
        )), "eventLog.json")
        Log.d("Crash", "log data = $errorAttachment")
        return listOf(errorAttachment)
    }

    override fun shouldAwaitUserConfirmation(): Boolean {
        // Confirmation is answered here in code (0 when registered, 1 otherwise), and returning
        // false tells the SDK not to wait for a user prompt.
        if (cookiesUseCase.isRegistered())
            Crashes.notifyUserConfirmation(0)
        else
            Crashes.notifyUserConfirmation(1)

        return false
    }

    data class ErrorAttachment(
            @SerializedName("AdobeInstanceId") val adobeInstanceId: String? = null,
            @SerializedName("AnalyticsEvents") val analyticsEvents: String? = null
    )
}
