package rules.token

import java.io.Serializable

class AnyType : Typed, Serializable {
    private companion object {}

    /**
     * All instances share one hash, consistent with equals always being true.
     */
    override fun hashCode(): Int {
        return this.javaClass.hashCode()
    }

    // Equal to everything, so it matches any value.
    override fun equals(other: Any?): Boolean {
        return true
    }
}
