/*
 * A serializable name and value pair that keeps default reference equality.
 */
package rules.token

import java.io.Serializable

class Attribute(val name: String, val value: String) : Serializable {
    companion object {}
}
