package settings

import adconfig.Configuration
import android.content.SharedPreferences

/**
 * Settings shared app-wide; MiniMoonApp and App fill them in onCreate.
 */
object GlobalSettings {
    /** The "MINIMOONPREFERENCES" preferences. */
    lateinit var preferences: SharedPreferences

    /** The ads configuration; null until App.setupPreferences has run. */
    var configuration: Configuration? = null
}
