/*
 * Immutable settings for a modifier group, in which every field except id may be null.
 */
package app.product.modifiers

class ModifierGroup(val id: String, val sortOrder: Int?, val name:
String?, val code: String?, val visible: Boolean?,
        val required: Boolean?, val multiple: Boolean?, val limit: Int?)
