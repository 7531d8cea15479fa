package rules.core

/**
 * The kinds of targeting rule: all children hold, a single condition, or a rule repeated.
 */
enum class RuleType {
    AND,
    LEAF,
    REPETITION
}
