/*
 * Exposes connectivity as Boolean live data that watches the system only while observed.
 * Activation seeds the value synchronously from the active network, then registers one reused
 * ConnectivityCallback that posts later changes back here. Deactivation unregisters that same
 * instance, so each registration is paired with one unregistration.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.core.MiniMoonApp

open class ConnectivityLiveData(app: MiniMoonApp) : MutableLiveData<Boolean>() {

	private val connectivityManager: ConnectivityManager
	private val networkCallback: ConnectivityCallback

	init {
		connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		networkCallback = ConnectivityCallback(this)
	}

	final override fun onActive() {
		// Seeding here gives new observers a value at once; a missing service or no active network
		// yields false.
		value = (MiniMoonApp.instance!!.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnectedOrConnecting == true

		val sdkInt = Build.VERSION.SDK_INT
		if (sdkInt >= Build.VERSION_CODES.N) {
			connectivityManager.registerDefaultNetworkCallback(networkCallback)
		} else {
			// Below N, a request for internet-capable cellular, Wi-Fi, VPN or Ethernet networks is
			// watched instead, and a network matching any of those transports qualifies.
			val builder = NetworkRequest.Builder().apply {
				addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
				addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
				addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
				addTransportType(NetworkCapabilities.TRANSPORT_VPN)
				addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)

				if (sdkInt >= Build.VERSION_CODES.M) {
					addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
				}
			}
			val request = builder.build()
			connectivityManager.registerNetworkCallback(request, networkCallback)
		}
	}

	final override fun onInactive() {
		try {
			connectivityManager.unregisterNetworkCallback(networkCallback)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
