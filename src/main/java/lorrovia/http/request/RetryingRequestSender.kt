/*
 * Converts a generic HttpRequest into a Volley request through RequestAdapter, attaches a retry
 * policy chosen by method name, and queues it. PATCH and POST get a 20-second timeout with one
 * retry. Every other method gets 10 seconds and no retry. A RequestConversionException is logged
 * and swallowed, and send itself then reports nothing to the listener.
 */
package lorrovia.http.request

import feedback.util.Logger
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue

/**
 * Adapts outgoing requests and applies a retry policy depending on the HTTP method
 */
internal open class RetryingRequestSender(
    private val requestQueue: RequestQueue,
    private val requestAdapter: RequestAdapter,
) : RequestSender {

    private val maxRetries = 1
    private var retryCount = 0
    /**
     * Zero keeps the timeout the same on each attempt.
     */
    private var backoffMultiplier = 0f
    private val defaultTimeoutMs = 10000
    private val longTimeoutMs = 20000

    private val defaultRetryPolicy =
        DefaultRetryPolicy(defaultTimeoutMs, retryCount, backoffMultiplier)

    private val writeRetryPolicy =
        DefaultRetryPolicy(longTimeoutMs, maxRetries, backoffMultiplier)

    private fun applyRetryPolicy(request: VolleyRequest, method: String) {
        // Compares against exact enum names, so a lowercase "post" falls to the default policy.
        when (method) {
            HttpMethod.PATCH.name, HttpMethod.POST.name -> {
                request.setRetryPolicy(writeRetryPolicy)
            }
            else -> {
                request.setRetryPolicy(defaultRetryPolicy)
            }
        }
    }

    override fun send(request: HttpRequest, listener: ResponseListener) {
        try {
            val adaptedRequest = requestAdapter.adapt(request, listener)
            applyRetryPolicy(adaptedRequest, request.method)
            requestQueue.add(adaptedRequest)
        } catch (exception: RequestConversionException) {
            Logger.logError("Could not convert request for kestrel internal HTTP client")
        }
    }
}
