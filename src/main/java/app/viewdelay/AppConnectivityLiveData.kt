/*
 * Connectivity LiveData bound to the application instance, which must already exist.
 */
package app.viewdelay

import app.core.MiniMoonApp
import connectivity.ConnectivityLiveData

class AppConnectivityLiveData : ConnectivityLiveData(MiniMoonApp.instance!!)
