/*
 * Defines the accessors every rule node provides, with properties defaulting to an empty list.
 */
package rules.core

import java.io.Serializable

interface Rule : Serializable {
    fun getRuleType(): RuleType
    fun getChildRules(): ArrayList<Rule>
    fun getUuid(): String
    fun getProperties(): List<Pair<String, Any>> =
        listOf()
    fun isNegated(): Boolean
    /**
     * Two rules match only when uuid, negation, type and children all agree.
     */
    fun matches(rule: Rule): Boolean =
        getUuid() == rule.getUuid() &&
                isNegated() == rule.isNegated() &&
                getRuleType() == rule.getRuleType() &&
                getChildRules().equalChildRules(rule.getChildRules())

    /**
     * List equality calls each child's equals, which in BaseRule recurses into matches.
     */
    private fun ArrayList<Rule>.equalChildRules(other: ArrayList<Rule>) =
        this == other
}
