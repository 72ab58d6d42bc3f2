/*
 * Binds each GuideUiModel step to a data-bound row. ListAdapter diffs each submitted list with
 * GuideDiffCallback, and each bind sets the item, the text and the optional button, then flushes
 * the binding.
 */
package app.guide

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.StepItemBinding
import app.ui.model.GuideUiModel
import app.view.setSingleClickListener
import app.view.setVisible
import buildings.minecraft.pe.free.R

/**
 * The install guide's steps: each row shows its text, its image when it has one, and a button
 * that copies the step's command when it has a CTA.
 */
class GuideAdapter(private val activity: Activity) :
    ListAdapter<GuideUiModel, GuideAdapter.StepHolder>(GuideUiModel.GuideDiffCallback()) {

    class StepHolder(val binding: StepItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepHolder =
        StepHolder(DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.guide_item, parent, false, null))

    override fun onBindViewHolder(holder: StepHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setItem(item)
        holder.binding.text.setText(item.textRes)
        val cta = item.cta
        /**
         * Holders are reused, so visibility is set on every bind: a row with no cta hides a button
         * that an earlier step showed.
         */
        holder.binding.button.setVisible(cta != null)
        if (cta != null) {
            holder.binding.button.setText(cta.name)
            holder.binding.button.setIconResource(cta.iconRes)
            holder.binding.button.setSingleClickListener {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip's label and its text are both cta.name, so the button's caption is what
                // gets copied.
                clipboard.setPrimaryClip(ClipData.newPlainText(cta.name, cta.name))
            }
        }
        /**
         * Runs the binding's pending updates at once instead of waiting for the next frame.
         */
        holder.binding.executePendingBindings()
    }
}
