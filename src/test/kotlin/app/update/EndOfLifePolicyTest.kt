/*
 * Checks EndOfLifePolicy.shouldShow against update answers wrapped in Resource, with the policy
 * keeping its state in SharedPreferencesStore on the Robolectric application. Call order matters
 * in the second test, because a final answer changes what later answers return.
 */
package app.update

import app.dto.UpdateData
import app.payment.resource.Resource
import com.gallavex.core.prefs.SharedPreferencesStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The force-upgrade rules the app checks on each resume. */
@RunWith(RobolectricTestRunner::class)
class EndOfLifePolicyTest {

    private val policy = EndOfLifePolicy(SharedPreferencesStore(RuntimeEnvironment.getApplication()))

    private fun answer(version: Int?, image: String?, final: Boolean? = false) =
        Resource.success(UpdateData(version, image, "Update now", "com.example.orderapp", final))

    @Test
    fun anUpdateNeedsANewerVersionAndAnImageUnlessItIsFinal() {
        // Version 102 counts as newer and 101 does not; an empty image, an error or no connection
        // all give false.
        assertTrue(policy.shouldShow(answer(102, "https://cms.example/u.png")))
        assertFalse(policy.shouldShow(answer(101, "https://cms.example/u.png")))
        assertFalse(policy.shouldShow(answer(200, "")))
        assertFalse(policy.shouldShow(Resource.error(RuntimeException("500"), null)))
        assertFalse(policy.shouldShow(Resource.noConnection(null)))
    }

    @Test
    fun aFinalUpdateStaysInForceWhateverComesLater() {
        // A final answer shows even with an old version and no image, and it sticks: a later
        // non-final answer and no connection still return true.
        assertTrue(policy.shouldShow(answer(100, null, final = true)))
        assertTrue(policy.shouldShow(answer(100, null)))
        assertTrue(policy.shouldShow(Resource.noConnection(null)))
    }
}
