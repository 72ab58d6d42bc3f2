package app.exceptions

/**
 * The content list holds the name or description that remote config marks as restricted.
 */
class DuplicateContentException : Exception()
