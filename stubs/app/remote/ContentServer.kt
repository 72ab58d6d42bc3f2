/*
 * Stand-in for the content API server (the hosts of MainApiProvider, ReserveApiProvider and
 * DataReserveApiProvider, which can't be reached here). It answers ApiService's four calls over HTTP
 * from the app's own bundled maps (<assets>/<category key>.json), read, filtered, sorted and cut for
 * each request. -Dcontent.api.url=<url> points the app at it.
 */
package app.remote

import app.content.ContentCategory
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class ContentServer(private val assets: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val params = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val body: Any? = when (exchange.requestURI.path) {
                "/ping" -> JsonObject()
                "/contents" -> contents(params)
                "/contents/top" -> mapOf("buildings" to top(params))
                "/contents/search" -> maps().filter { matches(it, params["query"]) }
                    .cut(params.int("skip"), params.int("limit"))
                else -> null
            }
            val bytes = Gson().toJson(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** A category's maps (g_id: its pack) or all, newest first for sort_by "t", else in catalogue order. */
    private fun contents(params: Map<String, String>): List<JsonObject> {
        val pack = params["g_id"]?.toInt()
        val list = maps().filter {
            (pack == null || it.get("pack")?.asInt == pack) && priceWithin(it, params) && matches(it, params["query"])
        }
        val sorted = if (params["sort_by"] == "t") list.sortedByDescending { it.get("timestamp")?.asLong ?: 0L } else list
        return sorted.cut(params.int("first"), params.int("last"))
    }

    /** The top list: each pack's maps by their place in the pack, first places first, 20 at most. */
    private fun top(params: Map<String, String>): List<JsonObject> =
        maps().filter { priceWithin(it, params) }
            .sortedWith(compareBy({ it.get("position")?.asInt ?: 0 }, { it.get("pack")?.asInt ?: 0 })).take(20)

    private fun maps(): List<JsonObject> = ContentCategory.values().flatMap { category ->
        JsonParser.parseString(File(assets, "${category.key}.json").readText()).asJsonArray.map { it.asJsonObject }
    }

    /** max_price bounds the price when it is a number. */
    private fun priceWithin(map: JsonObject, params: Map<String, String>): Boolean {
        val max = params["max_price"]?.toDoubleOrNull() ?: return true
        return (map.get("price")?.asDouble ?: 0.0) <= max
    }

    private fun matches(map: JsonObject, query: String?): Boolean =
        query.isNullOrBlank() || listOf("name", "description").any {
            map.get(it)?.asString?.contains(query.trim(), ignoreCase = true) == true
        }

    /** The maps from index [from] up to [to]. */
    private fun List<JsonObject>.cut(from: Int, to: Int) = drop(from).take(maxOf(0, to - from))

    private fun Map<String, String>.int(name: String) = get(name)?.toIntOrNull() ?: 0
}
