/*
 * Flow collector whose emit discards every data state it receives.
 */
package app.launcher

import app.datastate.DataState
import kotlinx.coroutines.flow.FlowCollector

object IgnoreFlowCollector : FlowCollector<DataState<*>> {

    override suspend fun emit(value: DataState<*>) {}

}
