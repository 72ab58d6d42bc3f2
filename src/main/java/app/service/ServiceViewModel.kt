package app.service

import androidx.lifecycle.ViewModel
import app.remote.ServiceProvider

/**
 * Holds the API servers for a screen; the view model module defines it and no screen asks for it yet.
 */
class ServiceViewModel(val serviceProvider: ServiceProvider) : ViewModel()
