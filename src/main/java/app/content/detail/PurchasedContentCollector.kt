package app.content.detail

import kotlinx.coroutines.flow.FlowCollector
import app.datastate.DataState

/**
 * Discards every state, including errors, so collecting only drives the save flow.
 */
object PurchasedContentCollector : FlowCollector<DataState<Unit>> {
    override suspend fun emit(value: DataState<Unit>) = Unit
}
