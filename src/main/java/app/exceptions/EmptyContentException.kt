package app.exceptions

/**
 * The first page of a content list came back empty.
 */
class EmptyContentException : Exception()
