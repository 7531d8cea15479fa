/*
 * Fetches the update status on the IO dispatcher each time checkVersion is called and posts the
 * result to a LiveData that the force-upgrade dialog observes.
 */
package app.update

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dto.UpdateData
import app.payment.resource.Resource
import app.repository.CoroutineDispatchers
import com.gallavex.common.usecase.SetupStatusUseCase
import kotlinx.coroutines.launch

class UpdateViewModel(
    private val checkAppVersionUseCase: SetupStatusUseCase,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {
    private val mutableVersionLiveData = MutableLiveData<Resource<UpdateData>>()
    fun getVersionLiveData(): LiveData<Resource<UpdateData>> =
        mutableVersionLiveData

    fun checkVersion() {
        viewModelScope.launch(dispatchers.ioDispatcher) {
            val resource = checkAppVersionUseCase.getSetupStatus()
            // postValue is used because this runs off the main thread; several quick calls may
            // deliver only the last value to observers.
            mutableVersionLiveData.postValue(resource)
        }
    }
}
