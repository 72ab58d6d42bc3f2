/*
 * Picks the API and content hosts by pinging reserve services. initServices runs both pings
 * concurrently on the IO dispatcher and emits a single Unit only after both finish, so collectors
 * can wait for the choice. activeApi and baseUrl read the flags on every access.
 */
package app.remote

import app.core.MiniMoonApp
import app.lifecycle.TrackingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ApiServiceProviderImpl(
    private val apiMain: ApiService,
    private val apiReserve: ApiService,
    private val dataReserve: ApiService
) : ApiServiceProvider {

    /**
     * Starts true, so activeApi returns the reserve service until the reserve ping reports it
     * unreachable.
     */
    private var useReserve = true
    private var useDataReserve = false

    override val activeApi: ApiService
        get() = if (useReserve) apiReserve else apiMain

    /**
     * A content.files.url system property overrides both hosts.
     */
    override val baseUrl: String
        get() = System.getProperty("content.files.url")
            ?: if (useDataReserve) "https://www.downloads.example/" else "https://srv1.downloads.example/"

    override fun initServices(): Flow<Unit> {
        // The pings run off the main thread.
        return flow {
            coroutineScope {
                launch {
                    // A non-null ping reply means reachable; a null reply, a timeout or any thrown
                    // error selects the main API.
                    useReserve = try {
                        apiReserve.ping(timeoutSeconds = 5) != null
                    } catch (e: Throwable) {
                        false
                    }

                    // Needs MiniMoonApp.instance set before collection; otherwise !! throws and
                    // the scope fails before emit.
                    TrackingHelper.trackEvent(
                        MiniMoonApp.instance!!,
                        "on_select_api_server",
                        hashMapOf("is_enabled_reserve" to useReserve.toString())
                    )
                }
                launch {
                    useDataReserve = try {
                        dataReserve.ping(timeoutSeconds = 5) != null
                    } catch (e: Throwable) {
                        false
                    }

                    TrackingHelper.trackEvent(
                        MiniMoonApp.instance!!,
                        "on_select_data_server",
                        hashMapOf("is_enabled_reserve" to useDataReserve.toString())
                    )
                }
            }
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }
}
