package app.ads

import android.app.Application
import androidx.lifecycle.ViewModel

/**
 * Smallest form for the app module; the ads area holds the full view model.
 */
class AdsViewModel(val application: Application) : ViewModel()
