/*
 * Describes the numbered steps of a help guide and builds the fixed nine-step list shown in a
 * RecyclerView. GuideFactory.buildGuides formats two call-to-action labels from the given content
 * model and attaches them to steps 8 and 9. The other steps carry only a text resource and, from
 * step 4 on, an image URL. GuideDiffCallback lets DiffUtil match rows by step number and rebind
 * them when any field differs.
 */
package app.ui.model

import androidx.recyclerview.widget.DiffUtil
import app.content.ContentCategory
import buildings.minecraft.pe.free.R
import app.core.MiniMoonApp
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel

data class GuideUiModel(
    val step: Int,
    val textRes: Int,  // R.string.help_x
    val imageUrl: String? = null,
    val cta: Cta? = null  // Optional CTA button
) {

    /**
     * A CTA defaults to the copy icon and the COPY tag; buildGuides sets only the name and icon,
     * so both guide buttons carry COPY.
     */
    data class Cta(
        val name: String,
        val iconRes: Int = R.drawable.baseline_content_copy_24,
        val tag: ContentType = ContentType.COPY
    )

    object GuideFactory {


        /**
         * A null model, or a pack matching no ContentCategory id, gives the name "mod". A null model
         * gives position 100. Throws if MiniMoonApp has no instance.
         */
        fun buildGuides(model: ContentUiModel?): List<GuideUiModel> {
            // The label fills two format arguments, the category title and then the position; for
            // example, a pack matching a category at position 3 gives that category's title and 3.
            val previewCta = Cta(
                name = MiniMoonApp.instance!!.getString(
                    R.string.function_preview,
                    model?.pack?.let { pack -> ContentCategory.values().firstOrNull { it.id == pack } }?.title ?: "mod",
                    model?.position ?: 100
                ),
                iconRes = R.drawable.baseline_content_copy_24
            )
            // Repeats the preview label's category lookup and arguments with a different string
            // resource, so both labels always name the same category and position.
            val buildCta = Cta(
                name = MiniMoonApp.instance!!.getString(
                    R.string.function_build,
                    model?.pack?.let { pack -> ContentCategory.values().firstOrNull { it.id == pack } }?.title ?: "mod",
                    model?.position ?: 100
                ),
                iconRes = R.drawable.baseline_content_copy_24
            )
            // Step numbers run 1 to 9 with no duplicates, which areItemsTheSame relies on to tell
            // rows apart.
            return listOf(
                GuideUiModel(1, R.string.help_1),
                GuideUiModel(2, R.string.help_2),
                GuideUiModel(3, R.string.help_3),
                GuideUiModel(
                    step = 4,
                    textRes = R.string.help_4,
                    imageUrl = "https://drive.google.com/uc?export=download&id=GUIDE_STEP_4_FILE_ID"
                ),
                GuideUiModel(
                    step = 5,
                    textRes = R.string.help_5,
                    imageUrl = "https://drive.google.com/uc?export=download&id=GUIDE_STEP_5_FILE_ID"
                ),
                GuideUiModel(
                    step = 6,
                    textRes = R.string.help_6,
                    imageUrl = "https://drive.google.com/uc?export=download&id=GUIDE_STEP_6_FILE_ID"
                ),
                GuideUiModel(
                    step = 7,
                    textRes = R.string.help_7,
                    imageUrl = "https://drive.google.com/uc?export=download&id=GUIDE_STEP_7_FILE_ID"
                ),
                GuideUiModel(
                    step = 8,
                    textRes = R.string.help_8,
                    imageUrl = "https://drive.google.com/uc?export=download&id=GUIDE_STEP_8_FILE_ID",
                    cta = previewCta  // Attach CTA here
                ),
                GuideUiModel(9, R.string.help_9, "https://drive.google.com/uc?export=download&id=GUIDE_STEP_9_FILE_ID",cta = buildCta)
            )
        }
    }

    class GuideDiffCallback : DiffUtil.ItemCallback<GuideUiModel>() {
        /**
         * Identity rests on the step number alone, so a regenerated list with new labels still
         * maps each row to its old position.
         */
        override fun areItemsTheSame(oldItem: GuideUiModel, newItem: GuideUiModel): Boolean {
            return oldItem.step == newItem.step // Unique identifier check
        }

        /**
         * Data-class equality compares text resource, image URL and the whole CTA, so a changed
         * label name triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: GuideUiModel, newItem: GuideUiModel): Boolean {
            return oldItem == newItem // Check for content equality
        }
    }
}
