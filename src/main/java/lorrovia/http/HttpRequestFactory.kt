/*
 * Declares the contract for producing HttpRequest objects, one method per verb or payload shape.
 */
package lorrovia.http

import org.json.JSONObject
import lorrovia.http.request.HttpRequest

internal interface HttpRequestFactory {
    fun createRequest(): HttpRequest
    fun getRequest(url: String): HttpRequest
    fun deleteRequest(url: String): HttpRequest
    fun postFormRequest(url: String, body: String): HttpRequest
    fun postJsonRequest(body: JSONObject): HttpRequest
    fun patchRequest(ids: List<String>): HttpRequest
}
