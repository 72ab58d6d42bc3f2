/*
 * Adapts a plain flow so that every value it emits reaches the collector wrapped as Success;
 * completion and upstream errors pass through unchanged.
 */
package app.datastate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultDataStateFlow<T>(
    private val upstream: Flow<T>
) : Flow<DataState.Success<T>> {

    override suspend fun collect(collector: FlowCollector<DataState.Success<T>>) {
        upstream.collect(ResultDataStateCollector(collector))
    }

    class ResultDataStateCollector<T>(
        private val downstream: FlowCollector<DataState.Success<T>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            downstream.emit(DataState.Success(value))
        }
    }
}
