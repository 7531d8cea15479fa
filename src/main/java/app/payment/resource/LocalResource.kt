/*
 * Wraps one suspend database read in LiveData so observers see loading and then success or error.
 * build sets loading and then launches provideResult, and loadFromDb is the only step a subclass
 * supplies.
 */
package app.payment.resource

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

abstract class LocalResource<ResultType> {

    private val resultLiveData = MutableLiveData<Resource<ResultType>>()

    private val job = SupervisorJob()

    val error: LiveData<Resource<ResultType>>
        get() = resultLiveData

    protected abstract suspend fun loadFromDb(): ResultType?

    private fun setValue(resource: Resource<ResultType>) {
        Log.d(NetworkBoundResource::class.java.name, "Resource: $resource")
        // This skips posting when the current value already equals the new one. postValue delivers
        // later on the main thread, so two quick posts can collapse into the last one.
        if (resultLiveData.value != resource) {
            resultLiveData.postValue(resource)
        }
    }

    suspend fun build(): LocalResource<ResultType> {
        // Setting the value directly on Main makes loading visible before build returns, unlike
        // postValue.
        withContext(Dispatchers.Main) {
            resultLiveData.value = Resource.loading(null)
        }
        // The coroutine uses the caller's context, but job replaces the caller's Job as its
        // parent, so it isn't cancelled with the caller.
        CoroutineScope(coroutineContext).launch(job) {
            provideResult()
        }
        return this
    }

    private suspend fun provideResult() {
        try{
            // A null read still becomes success with null data. Any exception becomes an error
            // with no data.
            setValue(Resource.success(loadFromDb()))
        }catch (ex: Exception){
            setValue(Resource.error(ex,null))
        }
    }
}
