package app.content.detail

class ContentDetailErrorHandler(private val viewModel: ContentDetailViewModel) : (Throwable) -> Unit {
    /**
     * Passes repository failures to the view model's error posting.
     */
    override fun invoke(throwable: Throwable) {
        viewModel.postError(throwable)
    }
}
