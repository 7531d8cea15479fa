/*
 * Builds rule trees from JSON with RuleFactory.fromJson and checks their types, child order and
 * properties. It also checks that a REPETITION without a count is rejected. The second test shows
 * that matches() is true for a serialized copy of a tree but false for a second tree built from
 * the same JSON. StatusRule, by contrast, matches on the attribute name and value.
 */
package rules

import android.app.Application
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rules.core.Rule
import rules.core.RuleType
import rules.core.StatusRule
import rules.token.Attribute
import rules.unary.RepetitionRule
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RuleFactoryTest {

    /**
     * An AND rule whose children are a LEAF and a REPETITION of 3 that wraps another LEAF.
     */
    private val json = """{"type": "AND", "children": [{"type": "LEAF", "name": "order_placed"},
        {"type": "REPETITION", "repetition": 3, "children": [{"type": "LEAF", "name": "app_open"}]}]}"""

    @Test
    fun buildsAndLeafAndRepetitionRules() {
        val rule = RuleFactory.fromJson(JSONObject(json))
        assertEquals(RuleType.AND, rule.getRuleType())
        // Destructuring takes the first two children in JSON order; it does not check that there
        // are no more.
        val (event, repetition) = rule.getChildRules()
        assertEquals(RuleType.LEAF, event.getRuleType())
        assertEquals(listOf("name" to "order_placed"), event.getProperties())
        assertEquals(RuleType.REPETITION, repetition.getRuleType())
        // A freshly built repetition reports its target count and an occurred count of 0.
        assertEquals(listOf("repetition" to 3, "occurred" to 0), repetition.getProperties())
        assertEquals(RuleType.LEAF, (repetition as RepetitionRule).rule.getRuleType())
        // The same REPETITION without a "repetition" field must fail with JSONException.
        assertThrows(JSONException::class.java) {
            RuleFactory.fromJson(JSONObject("""{"type": "REPETITION", "children": [{"type": "LEAF", "name": "x"}]}"""))
        }
    }

    @Test
    fun rulesMatchTheirOwnCopiesOnly() {
        val rule = RuleFactory.fromJson(JSONObject(json))
        // Java serialization round trip. writeObject throws if any rule in the tree is not
        // Serializable.
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(rule) } }
        val copy = ObjectInputStream(bytes.toByteArray().inputStream()).readObject() as Rule
        assertTrue(rule.matches(copy))
        // An equal tree built separately does not match, so matches() here depends on more than
        // the JSON content.
        assertFalse(rule.matches(RuleFactory.fromJson(JSONObject(json))))
        // Two StatusRules with the same attribute name and value match; a different value does
        // not.
        assertTrue(StatusRule(Attribute("tier", "gold")).matches(StatusRule(Attribute("tier", "gold"))))
        assertFalse(StatusRule(Attribute("tier", "gold")).matches(StatusRule(Attribute("tier", "silver"))))
    }
}
