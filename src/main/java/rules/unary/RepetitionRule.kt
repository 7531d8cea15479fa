/*
 * Wraps one rule with a repetition count and an occurred count, and exposes both counts as
 * properties. It reports REPETITION in place of the wrapped type that the base stored. Matching
 * also compares the wrapped rule and both counts.
 */
package rules.unary

import rules.RuleFactory
import java.io.Serializable
import org.json.JSONObject
import rules.core.Rule
import rules.core.RuleType

class RepetitionRule(rule: Rule, private val repetition: Int, private val occurred: Int) :
    UnaryRule(rule), Serializable {
    /**
     * Builds the wrapped rule from the first "children" entry, and "occurred" falls back to 0 when
     * it is absent.
     */
    constructor(json: JSONObject) : this(
        RuleFactory.fromJson(json.getJSONArray("children").getJSONObject(0)),
        json.getInt("repetition"), json.optInt("occurred", 0)
    )

    override fun getRuleType(): RuleType = RuleType.REPETITION

    override fun getProperties() = listOf("repetition" to repetition, "occurred" to occurred)

    override fun matches(rule: Rule) =
        rule is RepetitionRule && super.matches(rule) && this.rule.matches(rule.rule) && this.repetition == rule.repetition && this.occurred == rule.occurred

}
