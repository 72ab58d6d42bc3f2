package settings

import adconfig.Configuration

/**
 * The app-wide settings; App sets the configuration at start.
 */
object GlobalSettings {
    var configuration: Configuration? = null
}
