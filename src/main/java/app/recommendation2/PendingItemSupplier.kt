/*
 * Hands out queued app items one at a time, removing each from the front, and returns null once
 * the queue is empty.
 */
package app.recommendation2

class PendingItemSupplier(private val queue: ArrayDeque<RecommendationEntry.AppItem<Any>>) :
    () -> RecommendationEntry.AppItem<Any>? {

    override fun invoke(): RecommendationEntry.AppItem<Any>? = queue.removeFirstOrNull()
}
