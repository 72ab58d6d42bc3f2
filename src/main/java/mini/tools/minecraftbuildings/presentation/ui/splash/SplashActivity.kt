/*
 * Decides when the splash screen starts loading. Online devices wait one second and then load with
 * no config, while offline devices skip loading and go straight to the ad load. A remote config
 * result, if one arrives, also starts loading with that value. Once the splash is done, it opens
 * MainActivity and closes itself.
 */
package mini.tools.minecraftbuildings.presentation.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseSplashActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import mini.tools.minecraftbuildings.presentation.ui.main.MainActivity
import splash.SplashViewModel

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseSplashActivity<SplashViewModel>() {

    override val viewModel by viewModel<SplashViewModel>()

    override fun setupViews() {
    }

    @Suppress("DEPRECATION")
    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.remoteConfigFetched.observe(this) {
            // Observers are removed before loading starts, so later config updates cannot call
            // startLoading a second time.
            viewModel.remoteConfigFetched.removeObservers(this)
            viewModel.startLoading(it)
        }
        // Whichever comes first starts the ad load, which ends in onSplashFinished.
        viewModel.startEvent.observe(this) { loadAdsOrRetry() }

        // If the service is unavailable, connectivityManager is null and the device counts as offline.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
        val isConnected = activeNetwork?.isConnectedOrConnecting == true
        if (isConnected) {
            viewModel.viewModelScope.launch {
                // The delay runs in viewModelScope, so it is cancelled if the view model is
                // cleared before the second passes.
                delay(1000)
                viewModel.startLoading(null)
            }
        } else loadAdsOrRetry()
    }

    override fun onSplashFinished() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so pressing Back in MainActivity does
        // not return here.
        finish()
    }

    companion object {
        const val DEFAULT_FLAG = 0x0
    }
}
