package util

import app.datastate.DataState
import app.datastate.MapErrorDataStateCollector
import app.datastate.MapResultFlow
import app.datastate.ResultDataStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Loading first, then Success for each value; an error ends the flow with Error.
 */
fun <T> Flow<T>.asDataState(): Flow<DataState<T>> =
    flow<DataState<T>> {
        emit(DataState.Loading())
        emitAll(ResultDataStateFlow(this@asDataState))
    }.catch { MapErrorDataStateCollector<T>(it, null).collect(this) }

fun <S, T> Flow<DataState<S>>.mapSuccess(transform: (S) -> T): Flow<DataState<T>> =
    MapResultFlow(this, transform)
