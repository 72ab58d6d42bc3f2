/*
 * Shows a subscription screen built from the config passed in the intent's key_config extra, with
 * a feature list, a grid of plans, and close, purchase and restore controls. onCreate binds the
 * layout before touching any view and takes the initially selected plan from the config. It then
 * wires the purchase button to buy that plan through the billing view model. Purchase success
 * events from that view model are observed with this activity as lifecycle owner.
 */
package mini.moon.iapv4.ui.subscription

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing2.BillingViewModel
import iapbinding.ActivityPurchaseBinding
import decoration.SpaceItemDecoration
import mini.moon.iapv4.R
import observer.PurchaseSuccessObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import purchase.FeatureAdapter
import purchase.PlanAdapter
import app.subscription.listener.PlanSelectionHandler
import app.subscription.listener.SubscriptionCloseListener
import app.subscription.listener.SubscriptionViewModel

class SubscriptionPurchaseActivity : AppCompatActivity() {
    /**
     * The parcelable extra is passed as a constructor parameter, and it is read lazily the first
     * time viewModel is accessed.
     */
    val viewModel by viewModel<SubscriptionViewModel> { parametersOf(intent.getParcelableExtra<Parcelable>("key_config")) }
    private val subscriptionViewModel by viewModel<BillingViewModel>()
    lateinit var viewBinding: ActivityPurchaseBinding
    private lateinit var unlockFeatureAdapter: FeatureAdapter
    lateinit var planPurchaseAdapter: PlanAdapter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_purchase
        )
        // If several plans are flagged as selected, the last one wins; if none is, selectedPlan
        // keeps the value the view model already held.
        viewModel.config.plans.forEach {
            if (it.selected)
                viewModel.selectedPlan = it
        }
        // A null or empty feature list falls back to the three default strings.
        unlockFeatureAdapter = FeatureAdapter(
            viewModel.config.features?.takeIf { it.isNotEmpty() } ?: arrayOf(
                getString(R.string.unlock_feature_default_1),
                getString(R.string.unlock_feature_default_2),
                getString(R.string.unlock_feature_default_3)
            ).toList()
        )
        viewBinding.unlockFeatureList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        viewBinding.unlockFeatureList.adapter = unlockFeatureAdapter

        // In the grid set below, five plans give three columns over two rows, while two plans give
        // two columns.
        planPurchaseAdapter =
            PlanAdapter(viewModel.config.plans, PlanSelectionHandler(this))
        // At most three plans per row
        viewBinding.planList.layoutManager = GridLayoutManager(
            this,
            if (viewModel.config.plans.size > 3) 3 else viewModel.config.plans.size
        )
        viewBinding.planList.adapter = planPurchaseAdapter
        viewBinding.planList.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp)))
        viewBinding.closeButton.setOnClickListener(SubscriptionCloseListener(this, 0))
        // A tap does nothing when no plan is selected. Otherwise the plan's first upgrade SKU, or
        // null when it has none, is passed to buy along with its own SKU.
        viewBinding.purchaseButton.setOnClickListener { _ ->
            viewModel.selectedPlan?.apply {
                subscriptionViewModel.buy(this@SubscriptionPurchaseActivity, upgradeSkus?.firstOrNull(), sku)
            }
        }
        viewBinding.restoreText.paint?.apply {
            isUnderlineText = true
        }
        viewBinding.restoreText.setOnClickListener(
            SubscriptionCloseListener(this, 1)
        )
        subscriptionViewModel.purchaseSuccessEvent.observe(this, PurchaseSuccessObserver(this, 25))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
