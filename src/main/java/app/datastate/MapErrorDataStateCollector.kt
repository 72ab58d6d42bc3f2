/*
 * Emits one Error for a stored throwable, replaced by the mapper's result unless the mapper is
 * null or returns null.
 */
package app.datastate

import kotlinx.coroutines.flow.FlowCollector

class MapErrorDataStateCollector<T>(
    private val error: Throwable,
    private val mapper: ((Throwable) -> Throwable?)?
) {
    suspend fun collect(collector: FlowCollector<DataState<T>>) {
        collector.emit(DataState.Error((error.let { it -> mapper?.invoke(it) ?: it })))
    }
}
