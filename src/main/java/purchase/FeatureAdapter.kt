/*
 * Shows a fixed list of feature strings in a RecyclerView, one data-bound row per string. Each row
 * is created by inflating the feature layout into a FeatureViewHolder and bound by writing the
 * string at its position into the row's text.
 */
package purchase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import iapbinding.ItemFeatureUnlockViewBinding
import mini.moon.iapv4.R

class FeatureAdapter(
	private val features: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	inner class FeatureViewHolder(val binding: ItemFeatureUnlockViewBinding) :
		RecyclerView.ViewHolder(binding.root)

	override fun getItemCount(): Int = features.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder only ever produces FeatureViewHolder.
		val holder = holder as FeatureViewHolder
		val feature = features[position]
		holder.binding.run {
			featureText.text = feature
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		val binding: ItemFeatureUnlockViewBinding =
			DataBindingUtil.inflate(
				LayoutInflater.from(parent.context),
				R.layout.item_feature_unlock_view,
				parent,
				false,
				null
			)
		return FeatureViewHolder(binding)
	}
}
