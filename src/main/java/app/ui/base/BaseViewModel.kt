package app.ui.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.ViewModel
import app.core.MiniMoonApp
import app.livedata.MutableLiveEvent
import mini.moon.core.R

/**
 * Base ViewModel providing loading and error state management.
 * - Extend this for feature-specific ViewModels.
 */
open class BaseViewModel : ViewModel() {

    /** Indicates loading state */
    val loading = MutableLiveEvent<Boolean>()

    /** Emits errors */
    val error = MutableLiveEvent<Throwable>()

    /**
     * Set loading state. Sets the value directly on the main thread, posts it otherwise.
     */
    fun setLoading(isLoading: Boolean) {
        // The value is assigned directly only on the main thread. Other threads go through
        // postValue, which delivers it later on the main thread.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            loading.value = isLoading
        } else {
            loading.postValue(isLoading)
        }
    }

    /**
     * Post a new error to the LiveData holder.
     * Without network connection the error is replaced by a network error message.
     */
    fun postError(throwable: Throwable) {
        // This throws if the app instance has not been set yet.
        val context = MiniMoonApp.instance!!
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork = connectivityManager?.activeNetworkInfo
        val isConnected = activeNetwork?.isConnectedOrConnecting == true

        // While offline, every error is replaced by the network message and the original throwable
        // is dropped. A missing connectivity service also counts as offline.
        val safeError = if (!isConnected) {
            Throwable(MiniMoonApp.instance!!.getString(R.string.network_error_message))
        } else {
            throwable
        }
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            error.value = safeError
        } else {
            error.postValue(safeError)
        }
    }

}
