package splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.livedata.MutableLiveEvent
import app.remote.ApiServiceProvider
import app.ui.base.BaseViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigSelector

class SplashViewModel(apiServiceProvider: ApiServiceProvider) : BaseViewModel() {
    private val fetched = MutableLiveData<Boolean>()

    /** True once the remote config fetch has finished. */
    val remoteConfigFetched: LiveData<Boolean> = fetched

    /** Sent once, when the splash may load its ads and leave. */
    val startEvent = MutableLiveEvent<Boolean>()

    init {
        RemoteConfigSelector().fetch { fetched.postValue(true) }
        // The content services' pings pick the list and download servers beside the splash's wait.
        viewModelScope.launch { apiServiceProvider.initServices().collect() }
    }

    /**
     * The first call wins: the fetched config or the one-second wait, whichever comes first.
     */
    fun startLoading(isFetched: Boolean?) {
        if (startEvent.value == null) {
            startEvent.value = isFetched ?: false
        }
    }
}
