package app.content.detail

import kotlinx.coroutines.flow.FlowCollector
import app.datastate.DataState

class UninstallContentCollector(private val viewModel: ContentDetailViewModel) : FlowCollector<DataState<Unit>> {
    /**
     * Each state is checked for both outcomes: success fires uninstallEvent and errors are posted.
     */
    override suspend fun emit(value: DataState<Unit>) {
        value.ifSuccess(ContentDetailSuccessHandler(viewModel))
        value.ifError(ContentDetailErrorHandler(viewModel))
    }
}
