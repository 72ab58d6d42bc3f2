package app.service

import androidx.lifecycle.ViewModel
import app.remote.ApiServiceProvider

/**
 * Holds the API servers for a screen; the view model module defines it and no screen asks for it yet.
 */
class ServiceViewModel(val serviceProvider: ApiServiceProvider) : ViewModel()
