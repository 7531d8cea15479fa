/*
 * Gson-mapped pairing of a URL with a message. toString prints both, writing null as "null".
 */
package app.loyalty

import com.google.gson.annotations.SerializedName

class IroUrl (
    @SerializedName("Message")
    private var message: String? = null,

    @SerializedName("Url")
    var url: String? = null,
) {
    override fun toString(): String {
        return "IroUrl: " + "url=" + url + ", message=" + message
    }
}
