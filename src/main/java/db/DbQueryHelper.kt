package db

/**
 * Set once App has started the analytics SDK.
 */
object DbQueryHelper {
    var initialized = false
}
