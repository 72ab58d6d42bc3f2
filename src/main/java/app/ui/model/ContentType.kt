package app.ui.model

/** What a guide step's button does with its text; copying is the one kind the guide uses. */
enum class ContentType {
    COPY
}
