/*
 * Chooses between API back ends and supplies the content download base URL.
 */
package app.remote

import kotlinx.coroutines.flow.Flow

interface ApiServiceProvider {
    val activeApi: ApiService
    val baseUrl: String
    fun initServices(): Flow<Unit>
}
