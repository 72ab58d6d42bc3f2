/*
 * Wraps a possibly null flow into DataState values for a collector: a null source emits one
 * Loading with no data, and otherwise each upstream value is emitted as Loading.
 */
package app.datastate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class ConvertToDataStateCollector<T>(
    private val source: Flow<T>?,
    private val rethrowErrors: Boolean
) {

    suspend fun collect(collector: FlowCollector<DataState<T>>) {
        if (source == null) {
            collector.emit(DataState.Loading())
            return
        }

        collector.emitAll(
            LoadingDataStateFlow(source)
                .catch {
                    // Without the flag, an upstream failure just ends the output stream.
                    if (rethrowErrors) {
                        throw it
                    }
                }
        )
    }
}
