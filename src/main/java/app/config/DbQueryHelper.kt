package app.config

/**
 * Which remote config backend is read: Firebase when true, Flurry otherwise.
 */
object DbQueryHelper {
    var useFirebase = false
}
