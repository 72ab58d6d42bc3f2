package app.data.mapper

import android.graphics.Color
import app.content.ContentEntity
import app.data.base.Mapper
import app.remote.ServiceProvider
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import kotlin.random.Random

/**
 * Maps between ContentEntity and ContentUiModel (domain <-> presentation).
 */
class ContentMapper(val apiServiceProvider: ServiceProvider) : Mapper<ContentEntity, ContentUiModel>() {

    /** Convert ContentEntity to ContentUiModel. */
    override fun map(model: ContentEntity): ContentUiModel {
        // A null name or description becomes an empty string, so the UI model never holds null
        // there.
        val name = model.getName() ?: ""
        val description = model.getDescription() ?: ""
        return ContentUiModel(
            id = model.getId(),
            name = name,
            description = description,
            pack = model.getPack(),
            position = model.getPosition(),
            fileSize = model.getFileSize(),
            imageUrl = buildString {
                // No separator is added after the base URL, so it must end with a slash. For
                // example, pack "A" at position 3 gives base +
                // "MASTER_PLUS/BUILDINGS/IMAGES/A_3.jpg".
                append(apiServiceProvider.getBaseUrl())
                append("MASTER_PLUS/BUILDINGS/IMAGES/")
                append(model.getPack()).append("_").append(model.getPosition()).append(".jpg")
            },
            supportVersion = model.getSupportVersion(),
            timestamp = model.getTimestamp(),
            price = model.getPrice(),
            size = model.getSize(),
            iconPlaceholderColor = randomColor(),
            downloadInfo = model.downloadInfo,
            favoriteInfo = model.favoriteInfo,
            isPurchased = model.isPurchased ?: false,
            isInstalled = model.isInstalled ?: false
        )
    }

    companion object {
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

        /** Generates a random ARGB color (for placeholder icons). */
        private fun randomColor(): Int {
            // Each channel is 0..255 with alpha fixed at 255, so the colour is opaque. Each call
            // draws a new colour, so mapping the same entity twice gives different colours.
            val rnd = Random.Default
            val r = rnd.nextInt(256)
            val g = rnd.nextInt(256)
            val b = rnd.nextInt(256)
            return Color.argb(255, r, g, b)
        }
    }
}
