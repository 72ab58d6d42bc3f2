package app.services

/**
 * The local event store that ServiceLocator creates lazily; the tracking calls fetch it and keep
 * nothing in it.
 */
class LocalStore
