/*
 * Converts ContentEntity records into ContentUiModel for display and converts them back, turning
 * null names, descriptions and purchase or install flags into empty strings or false. The forward
 * map also builds a thumbnail URL from the service provider's base URL plus the pack and position.
 * It gives each result a random opaque background color, so mapping the same entity twice yields
 * different colors. The reverse conversion does not carry over the thumbnail URL or the color.
 */
package app.data.mapper

import android.graphics.Color
import app.content.ContentEntity
import app.data.base.Mapper
import app.remote.ApiServiceProvider
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import kotlin.random.Random

/**
 * Maps between ContentEntity and ContentUiModel (domain <-> presentation).
 */
class ContentMapper(val apiServiceProvider: ApiServiceProvider) : Mapper<ContentEntity, ContentUiModel>() {

    /** Convert ContentEntity to ContentUiModel. */
    override fun map(model: ContentEntity): ContentUiModel {
        // A null name or description becomes an empty string, so the UI model never receives null
        // text here.
        val name = model.name ?: ""
        val description = model.description ?: ""
        return ContentUiModel(
            id = model.id,
            name = name,
            description = description,
            pack = model.pack,
            position = model.position,
            fileSize = model.fileSize,
            thumbnailUrl = buildString {
                // Example: pack 3 and position 12 give the base URL followed by
                // MASTER_PLUS/BUILDINGS/IMAGES/3_12.jpg; no separator is added, so the base URL
                // needs its own trailing slash.
                append(apiServiceProvider.baseUrl)
                append("MASTER_PLUS/BUILDINGS/IMAGES/")
                append(model.pack).append("_").append(model.position).append(".jpg")
            },
            supportVersion = model.supportVersion,
            timestamp = model.timestamp,
            price = model.price,
            size = model.size,
            backgroundColor = randomColor(),
            downloadInfo = model.downloadInfo,
            favoriteInfo = model.favoriteInfo,
            isPurchased = model.isPurchased ?: false,
            isInstalled = model.isInstalled ?: false
        )
    }

    /** Convert ContentUiModel back to ContentEntity. */
    fun toDomainModel(ui: ContentUiModel): ContentEntity = ContentEntity(
            id = ui.id,
            name = ui.name,
            description = ui.description,
            pack = ui.pack,
            position = ui.position,
            fileSize = ui.fileSize,
            supportVersion = ui.supportVersion,
            timestamp = ui.timestamp,
            price = ui.price,
            size = ui.size,
            favoriteInfo = ui.favoriteInfo,
            downloadInfo = ui.downloadInfo,
            isPurchased = ui.isPurchased,
            isInstalled = ui.isInstalled
        )

    companion object {

        /** Generates a random ARGB color (for placeholder icons). */
        private fun randomColor(): Int {
            // Each channel is drawn from 0 to 255 inclusive and alpha is fixed at 255, so the
            // color is always fully opaque.
            val rnd = Random.Default
            val r = rnd.nextInt(256)
            val g = rnd.nextInt(256)
            val b = rnd.nextInt(256)
            return Color.argb(255, r, g, b)
        }
    }
}
