/*
 * Adapts a plain flow so that every value it emits reaches the collector wrapped as Loading, with
 * that value as partial data; completion and errors pass through unchanged.
 */
package app.datastate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingDataStateFlow<T>(
    private val upstream: Flow<T>
) : Flow<DataState.Loading<T>> {

    override suspend fun collect(collector: FlowCollector<DataState.Loading<T>>) {
        upstream.collect(LoadingDataStateCollector(collector))
    }

    class LoadingDataStateCollector<T>(
        private val downstream: FlowCollector<DataState.Loading<T>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            downstream.emit(DataState.Loading(value))
        }
    }
}
