/*
 * Turns network availability and loss events into true or false on the shared live data, posting
 * only when the value it currently holds differs.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network

class ConnectivityCallback(
	private val liveData: ConnectivityLiveData
): ConnectivityManager.NetworkCallback() {

	override fun onAvailable(network: Network) {
		super.onAvailable(network)
		val currentValue = liveData.value
		if (currentValue != true) {
			// postValue is needed because these callbacks arrive off the main thread, where
			// setValue would throw.
			liveData.postValue(true)
		}
	}

	override fun onLost(network: Network) {
		super.onLost(network)
		val currentValue = liveData.value
		if (currentValue != false) {
			liveData.postValue(false)
		}
	}
}
