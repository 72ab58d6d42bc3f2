/*
 * Models the kinds of rows in a recommendation list: wrapped data, a recommended app, a
 * placeholder and an ad.
 */
package app.recommendation2

import mini.moon.recommendation.ItemRecommendedApp
import java.util.UUID

sealed class RecommendationEntry<T> {

    data class DataItem<T>(val data: T) : RecommendationEntry<T>() {

        override fun toString(): String = "Item(data=$data)"
    }

    data class AppItem<T>(val id: String, val info: ItemRecommendedApp) : RecommendationEntry<T>() {

        /**
         * Gives each app item a random UUID id, so two items that wrap the same info are not
         * equal.
         */
        constructor(info: ItemRecommendedApp) : this(UUID.randomUUID().toString(), info)

        override fun toString(): String = "App(id=$id, info=$info)"
    }

    /**
     * Not a data class, so instances compare by identity.
     */
    class PlaceholderItem<T> : RecommendationEntry<T>()

    data class AdItem<T>(val id: String = UUID.randomUUID().toString()) : RecommendationEntry<T>() {

        override fun toString(): String = "Ad(id=$id)"
    }
}
