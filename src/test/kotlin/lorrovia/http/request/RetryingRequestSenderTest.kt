/*
 * Sends two requests through RetryingRequestSender, one with a TRACE method and one POST to an
 * unknown path, over a real Volley queue against the stub backend. It then checks that exactly one
 * answer reaches the listener: the POST's 404 on the error side. The TRACE request must produce no
 * listener call at all.
 */
package lorrovia.http.request

import android.app.Application
import android.os.Looper
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.gallavex.testing.StubBackend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetryingRequestSenderTest {

    /** A failed request reaches the listener's error side with its status; one that can't be converted is dropped. */
    @Test
    fun errorsReachTheListenerAndUnconvertibleRequestsAreDropped() {
        // The server is created lazily, so only the first call in the JVM starts it and later
        // calls do nothing.
        StubBackend.start()
        // NoCache plus HurlStack makes every request go out over the network. start() launches the
        // queue's dispatcher threads.
        val sender = RetryingRequestSender(RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() }, RequestAdapter())
        val answers = mutableListOf<Pair<String, HttpResponse>>()
        val listener = object : ResponseListener {
            override fun onSuccess(response: HttpResponse) {
                answers.add("success" to response)
            }

            override fun onError(response: HttpResponse) {
                answers.add("error" to response)
            }
        }
        // A hand-made request with the TRACE method and no body. The test expects it to be
        // dropped, never answered.
        sender.send(object : HttpRequest {
            override val url = "https://feedback.example/"
            override val method = "TRACE"
            override val headers = emptyMap<String, String>()
            override val body: String? = null
        }, listener)
        sender.send(RequestBuilder().post("https://cms.example/no-such-path", JSONObject()), listener)

        // Volley hands responses to the main looper. Under Robolectric that looper must be idled
        // by hand, so the loop sleeps and idles until the first answer arrives or 15 seconds pass.
        val deadline = System.currentTimeMillis() + 15000
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // single() throws if nothing, or more than one answer, has been collected by now.
        val (side, response) = answers.single()
        assertEquals("error", side)
        assertEquals(404, response.statusCode)
    }
}
