package app.content.detail

class PurchasedContentObserverJob(private val viewModel: ContentDetailViewModel) {
    /**
     * Suspends for as long as purchasesFlow keeps emitting. Each emitted list goes to the emitter.
     */
    suspend fun observePurchasedContent() {
        viewModel.billingRepository.billingDataSource
                .purchasesFlow
                .collect(PurchasedContentEmitter(viewModel))
    }
}
