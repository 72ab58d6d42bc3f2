package app.content.detail

import app.core.MiniMoonApp
import app.lifecycle.TrackingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class PurchasedContentEmitter(private val viewModel: ContentDetailViewModel) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // Only purchase lists containing the "content" SKU matter.
        if (!value.contains("content")) return
        PurchasedContentFlowJob(viewModel)
                .toDataState()
                .flowOn(Dispatchers.IO)
                .collect(PurchasedContentCollector)
        // Runs after the save flow finishes. If content was null, the event gets a null map.
        TrackingHelper.trackEvent(MiniMoonApp.instance,
                "content_purchase_successfully",
                viewModel.content.value?.toIdMap())
    }
}
