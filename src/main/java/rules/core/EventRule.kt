/*
 * A leaf rule for one named event. The JSON constructor reads only "name", so rules built from
 * JSON are never negated. Matching adds an Event equality check to the base checks.
 */
package rules.core

import rules.Event
import java.io.Serializable
import org.json.JSONObject

class EventRule(private val event: Event, negated: Boolean = false) :
    BaseRule(RuleType.LEAF, arrayListOf(), negated),
    Serializable {

    constructor(json: JSONObject) : this(Event(json.getString("name")))

    companion object {}

    override fun getProperties(): List<Pair<String, Any>> = listOf("name" to event.name)

    override fun matches(rule: Rule) =
        rule is EventRule && super.matches(rule) && this.event == rule.event

}
