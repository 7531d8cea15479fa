/*
 * Option choice compared by id, title and description, while equality and hashing ignore
 * available.
 */
package app.product.modifiers

class OptionChoice(val id: String, val title: String?, val
available: Boolean?, val description: String?) {
    override fun equals(other: Any?): Boolean {
        return other is OptionChoice && other.id == id && other.description == description && other.title == title
    }
    override fun hashCode(): Int {
        // A null field prints as null, so id a with no description and title b hashes "a null b".
        return "$id $description $title".hashCode()
    }
}
