/*
 * Lists purchase plans as tappable rows whose look follows each plan's selected flag. Binding sets
 * the title and price, picks the selected or unselected background and text colour, and routes
 * taps to onPlanClick. The adapter never changes selection itself, so a new choice shows only
 * after the caller updates the plans and rebinds the rows.
 */
package purchase

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import iapbinding.ItemPurchaseValueViewBinding
import mini.moon.iapv4.R
import mini.moon.iapv4.ui.model.Plan

class PlanAdapter(
	private val plans: List<Plan>,
	private val onPlanClick: (Plan) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	inner class PlanViewHolder(val binding: ItemPurchaseValueViewBinding) :
		RecyclerView.ViewHolder(binding.root)

	override fun getItemCount(): Int = plans.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val holder = holder as PlanViewHolder
		val plan = plans[position]
		holder.binding.run {
			titleText.text = plan.title
			priceText.text = plan.price
			// Set colors or background based on selection
			if (plan.selected) {
				planContainer.setBackgroundResource(R.drawable.background_plan_selected)
				priceText.setTextColor(Color.BLACK)
				titleText.setTextColor(Color.BLACK)
			} else {
				planContainer.setBackgroundResource(R.drawable.background_plan_unselect)
				// Unselected text is black at half opacity: the leading 80 is the alpha byte in
				// #AARRGGBB, 128 of 255.
				priceText.setTextColor(Color.parseColor("#80000000"))
				titleText.setTextColor(Color.parseColor("#80000000"))
			}
			// Handle click
			planContainer.setOnClickListener {
				onPlanClick(plan)
			}
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		val binding = DataBindingUtil.inflate<ItemPurchaseValueViewBinding>(
			LayoutInflater.from(parent.context),
			R.layout.item_purchase_value_view,
			parent,
			false,
			null
		)
		return PlanViewHolder(binding)
	}
}
