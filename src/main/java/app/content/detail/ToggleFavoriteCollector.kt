package app.content.detail

import kotlinx.coroutines.flow.FlowCollector
import app.datastate.DataState

/**
 * Ignores every state, so failures while toggling are not reported.
 */
object ToggleFavoriteCollector : FlowCollector<DataState<Unit>> {
    override suspend fun emit(value: DataState<Unit>) = Unit
}
