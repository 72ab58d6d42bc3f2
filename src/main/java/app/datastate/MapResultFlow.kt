/*
 * Maps the data type of a DataState flow: each emitted state is rebuilt for the new type, and the
 * transform is applied only to Success data.
 */
package app.datastate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapResultFlow<S, T>(
    private val upstream: Flow<DataState<S>>,
    private val transform: (S) -> T
) : Flow<DataState<T>> {

    override suspend fun collect(collector: FlowCollector<DataState<T>>) {
        upstream.collect(MapResultCollector(collector, transform))
    }

    class MapResultCollector<S, T>(
        private val downstream: FlowCollector<DataState<T>>,
        private val transform: (S) -> T
    ) : FlowCollector<DataState<S>> {
        override suspend fun emit(value: DataState<S>) {
            downstream.emit(
                when(value) {
                    is DataState.Success -> {
                        DataState.Success(transform(value.data))
                    }
                    is DataState.Loading -> {
                        // Partial data is dropped because the transform is never applied to it, so
                        // Loading(5) becomes Loading(null).
                        DataState.Loading<T>()
                    }
                    is DataState.Error -> {
                        // The throwable is kept and only the type parameter changes.
                        DataState.Error(value.throwable)
                    }
                }
            )
        }
    }
}
