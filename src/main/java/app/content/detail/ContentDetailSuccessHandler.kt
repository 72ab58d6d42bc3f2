package app.content.detail

class ContentDetailSuccessHandler(private val viewModel: ContentDetailViewModel) : (Unit) -> Unit {
    /**
     * Signals the uninstall once the repository reports success.
     */
    override fun invoke(value: Unit) {
        viewModel.uninstallEvent.value = Unit
    }
}
