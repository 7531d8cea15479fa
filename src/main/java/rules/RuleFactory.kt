package rules

import org.json.JSONException
import org.json.JSONObject
import rules.core.AndRule
import rules.core.EventRule
import rules.core.Rule
import rules.core.RuleType
import rules.unary.RepetitionRule

/**
 * Builds a targeting rule from its JSON: "type" is AND (with "children"), LEAF (an event rule, "name") or
 * REPETITION (one child with "repetition" and "occurred").
 */
object RuleFactory {

    @Throws(JSONException::class)
    fun fromJson(json: JSONObject): Rule = when (RuleType.valueOf(json.getString("type"))) {
        RuleType.AND -> {
            val children = json.getJSONArray("children")
            AndRule(ArrayList((0 until children.length()).map { fromJson(children.getJSONObject(it)) }))
        }
        RuleType.LEAF -> EventRule(json)
        RuleType.REPETITION -> RepetitionRule(json)
    }
}
