/*
 * Merges stored JSON log strings into a single object. The "i" value of the first log becomes
 * shared metadata, and every log, with its "i" removed, goes into a "logs" array.
 */
package telemetry

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JsonLogEncoder : LogEncoder {
    override fun encode(logs: List<String>): String {
        val logData = JSONArray("[]")
        var metadata: JSONObject? = null
        logs.forEachIndexed { index, log ->
            try {
                val jsonLog = JSONObject(log)
                // If the first log fails to parse or has no "i" key, metadata stays null and the
                // result is "".
                val res = jsonLog.remove("i")
                if (index == 0) {
                    @Suppress("UNCHECKED_CAST")
                    metadata = res as JSONObject?
                }
                logData.put(jsonLog)
            } catch (e: JSONException) {
            }
        }
        return if (metadata == null) {
            ""
        } else {
            JSONObject().put("i", metadata).put("logs", logData).toString()
        }
    }
}
