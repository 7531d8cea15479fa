/*
 * Holds one state of a network result: a Status plus optional data, a throwable, an HTTP error
 * body and a further error payload of any type. Every factory except error leaves the throwable
 * null, and equals, hashCode and toString cover all five fields, so two instances compare by
 * value.
 */
package app.payment.resource

import com.gallavex.core.network.HttpErrorBody

class Resource<T> constructor(
    val status: Status,
    val data: T?,
    val error: Throwable?,
    val httpErrorBody: HttpErrorBody? = null,
    val specificError: Any? = null) {

    /**
     * NO_CONNECTION comes from the connectivity check in NetworkResource.build, while FETCHED has
     * a factory but is not set by NetworkResource.
     */
    enum class Status {SUCCESS, ERROR, LOADING, FETCHED, NO_CONNECTION}

    // Other names the callers read the same fields by.
    val throwable: Throwable? get() = error
    val exception: Throwable? get() = error
    val errorBody: HttpErrorBody? get() = httpErrorBody
    val errorData: Any? get() = specificError

    companion object Factory {
        fun <T> success(data: T?) = Resource(Status.SUCCESS, data, null)

        /**
         * httpErrorBody and specificError default to null, and NetworkResource fills at most one
         * of them per error.
         */
        fun <T> error(error: Throwable, data: T?, httpErrorBody: HttpErrorBody? = null,
                      specificError: Any? = null) =
            Resource(Status.ERROR, data, error, httpErrorBody, specificError)

        fun <T> loading(data: T?) = Resource(Status.LOADING, data, null)
        fun <T> fetched(data: T?) = Resource(Status.FETCHED, data, null)
        fun <T> noConnection(data: T?) = Resource(Status.NO_CONNECTION, data, null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resource<*>) return false
        if (status != other.status) return false
        if (data != other.data) return false
        if (error != other.error) return false
        if (httpErrorBody != other.httpErrorBody) return false
        if (specificError != other.specificError) return false
        return true
    }

    /**
     * Folds the fields in with multiplier 31, counting null as 0; for example, SUCCESS with all
     * other fields null gives status.hashCode() * 923521, because four steps each multiply by 31.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (httpErrorBody?.hashCode() ?: 0)
        result = 31 * result + (specificError?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Resource(status=$status, data=$data, error=$error, httpErrorBody=$httpErrorBody, " +
                "specificError=$specificError)"
    }
}
