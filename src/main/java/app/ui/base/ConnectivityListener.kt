/*
 * Callbacks telling a listener when the network connection is lost or restored.
 */
package app.ui.base

interface ConnectivityListener {

    fun onConnectionLost()

    fun onConnectionAvailable()
}
