/*
 * Retrofit interface whose suspend methods send GET requests relative to the base URL. Each
 * parameter becomes a query parameter, and each response is converted into the declared return
 * type.
 */
package app.remote

import app.content.ContentEntity
import app.content.TopContentEntity
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The content API, with the members its callers use.
 */
interface ApiService {
    /**
     * Pages by first and last, while searchContents pages by skip and limit. Retrofit leaves out
     * any query whose value is null, such as gId, author or query.
     */
    @GET("contents")
    suspend fun fetchContents(
        @Query("category") category: String,
        @Query("first") first: Int,
        @Query("last") last: Int,
        @Query("min_price") minPrice: Int,
        @Query("sort_by") sortBy: String,
        @Query("g_id") gId: Int?,
        @Query("min_age") minAge: Int,
        @Query("max_price") maxPrice: String,
        @Query("min_version") minVersion: Int,
        @Query("currency") currency: String,
        @Query("author") author: String?,
        @Query("query") query: String?
    ): List<ContentEntity>

    @GET("contents/top")
    suspend fun fetchTopContents(
        @Query("min_age") minAge: Int,
        @Query("max_price") maxPrice: String,
        @Query("min_version") minVersion: Int,
        @Query("currency") currency: String
    ): TopContentEntity

    @GET("contents/search")
    suspend fun searchContents(
        @Query("category") category: String,
        @Query("query") query: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("min_age") minAge: Int,
        @Query("min_version") minVersion: Int,
        @Query("currency") currency: String
    ): List<ContentEntity>

    /**
     * The body is typed Any?, so a call only checks that the server answers within the timeout.
     */
    @GET("ping")
    suspend fun ping(@Query("timeout") timeoutSeconds: Int): Any?
}
