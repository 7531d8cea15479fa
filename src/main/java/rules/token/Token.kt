/*
 * A typed string token. Both equality and the hash use type and value, so equal tokens hash alike.
 * LANGUAGE is the only token type.
 */
package rules.token

import java.io.Serializable

class Token(val type: TokenType, val value: String) : Serializable {
    enum class TokenType(val label: String) {
        LANGUAGE("language")
    }

    companion object {}

    override fun equals(other: Any?) = when (other) {
        !is Token -> false
        else -> this.type == other.type && this.value == other.value
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
