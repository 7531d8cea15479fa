/*
 * Runs one network call and reports its progress to observers as a LiveData of Resource states. A
 * subclass supplies createCall and may override saveCallResult, and a caller invokes build. build
 * sets LOADING on the main thread, then launches provideResult under the shared SupervisorJob, or
 * posts NO_CONNECTION if the connectivity check fails. provideResult awaits the call, runs
 * saveCallResult and posts SUCCESS, or turns any exception into an ERROR whose extra payload
 * depends on which error-body parse returns non-null.
 */
package app.payment.resource

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gallavex.core.network.ErrorBodyParser
import com.gallavex.core.network.HttpErrorBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlin.coroutines.coroutineContext

abstract class NetworkResource<ResultType> {

    /**
     * Written only through value in build and postValue in dispatchResult, and asLiveData exposes
     * it read-only.
     */
    private val result: MutableLiveData<Resource<ResultType>> = MutableLiveData()
    private val job = SupervisorJob()

    private fun dispatchResult(resource: Resource<ResultType>) {
        Log.d(NetworkResource::class.java.name, "Resource: $resource")
        // postValue hands the value over to the main thread, so this works from whatever
        // dispatcher provideResult runs on.
        result.postValue(resource)
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    suspend fun build(isConnected: () -> Boolean): NetworkResource<ResultType> {
        // Assigning value requires the main thread, and doing it before the launch lets observers
        // see LOADING before any posted result.
        withContext(Dispatchers.Main) {
            result.value = Resource.loading(null)
        }

        // Passing job replaces the caller's Job, so the launched coroutine is a child of this
        // resource's SupervisorJob and build returns without waiting for the call.
        CoroutineScope(coroutineContext).launch(job) {
            if (isConnected()) {
                provideResult()
            } else {
                dispatchResult(Resource.noConnection(null))
            }
        }
        return this
    }

    suspend fun provideResult() = try {
        val deferred = createCall().await()
        // Runs before SUCCESS is posted, so an exception thrown here turns the result into ERROR
        // instead.
        saveCallResult()
        dispatchResult(Resource.success(deferred))
    } catch (e: Exception) {
        if (e is HttpException) {
            // An OkHttp response body can be read only once, so the string is taken once and
            // shared by all three parsers; it may be null.
            val errorBodyStr = e.response()?.errorBody()?.string()

            val errorBody = ErrorBodyParser().parse(errorBodyStr)

            val graphQLErrorBody = ErrorMapper().parseErrorBody(errorBodyStr)

            // order error parser
            val orderError = ErrorMapper().parseOrderError(errorBodyStr)

            // The first non-null parse wins, in the order GraphQL body, order error, generic body;
            // if both graphQLErrorBody and errorBody are non-null, only graphQLErrorBody is
            // passed, as specificError.
            when {
                graphQLErrorBody != null -> {
                    dispatchResult(Resource.error(e, null, null, graphQLErrorBody))
                }
                orderError != null -> {
                    dispatchResult(Resource.error(e, null, null, orderError))
                }
                errorBody != null -> {
                    val httpErrorBody = HttpErrorBody(e.code(), errorBody.outComeUserMessage,
                        errorBody.outComeDeveloperMessage, errorBody.outcomeCode, errorBody.outcomeMessage,
                    errorBody.processorResult)
                    dispatchResult(Resource.error(e, null, httpErrorBody))
                }
                else -> {
                    dispatchResult(Resource.error(e, null))
                }
            }
        } else {
            dispatchResult(Resource.error(e, null))
        }
    }

    protected abstract fun createCall(): Deferred<ResultType>

    open suspend fun saveCallResult() {}

}
