package app.content.detail

/**
 * Stores the value of a successful download start in [ContentDetailViewModel.downloadId].
 */
class UpdateDownloadIdAction(private val viewModel: ContentDetailViewModel) : (Long) -> Unit {
    /**
     * Overwrites the previous value, so the last success state wins.
     */
    override fun invoke(downloadId: Long) {
        viewModel.downloadId = downloadId
    }
}
