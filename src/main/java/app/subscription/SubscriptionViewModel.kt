/*
 * Derives premium status, and whether purchases should be offered, from billing flows and a stored
 * preference. The three isPurchased flows feed subscriptionState, which is true if any is
 * purchased. That state and premiumPrefs feed premiumStatusState, which also enables or disables
 * the shared AdManager. The three canPurchase flows plus premiumStatus feed showAdsState.
 * Everything is lazy, so no source is built until showAds or premiumStatus is first read.
 */
package app.subscription

import adconfig.AdManager
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.core.MiniMoonApp
import app.livedata.MutableLiveEvent
import repository.AppRepository
import app.ui.common.BaseScreen
import mini.moon.iapv4.ui.model.MiniSubscription

class SubscriptionViewModel(
    val resources: Resources,
    val billingRepository: AppRepository
) : BaseScreen() {
    /**
     * Reading showAds builds showAdsState, which in turn reads premiumStatus and builds the
     * premium chain.
     */
    val showAds: LiveData<Boolean> by lazy { showAdsState }
    val premiumStatus: MediatorLiveData<Boolean> by lazy { premiumStatusState }

    // Subscription billing event
    val subscriptionEvent = MutableLiveEvent<MiniSubscription>()

    /**
     * asLiveData collects the flow only while the LiveData has an active observer.
     */
    val weeklyProduct by lazy { billingRepository.billingDataSource.isPurchased("premium_weekly").asLiveData() }
    val monthlyProduct by lazy { billingRepository.billingDataSource.isPurchased("premium_monthly").asLiveData() }
    val yearlyProduct by lazy { billingRepository.billingDataSource.isPurchased("premium_yearly").asLiveData() }

    private val subscriptionState by lazy {
        MediatorLiveData<Boolean>().also {
            // Each callback ignores v and recomputes from all three current values. A source that
            // has not yet emitted counts as false.
            it.addSource(weeklyProduct) { v -> updateSubscriptionState(it, this) }
            it.addSource(monthlyProduct) { v -> updateSubscriptionState(it, this) }
            it.addSource(yearlyProduct) { v -> updateSubscriptionState(it, this) }
        }
    }

    /**
     * The preference is read once, when this is first accessed. updatePremiumStatus rereads it on
     * every source change.
     */
    val premiumPrefs by lazy {
        val prefs = MiniMoonApp.instance!!.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE)
        val isAdFree = prefs.getBoolean("PREF_IS_PREMIUM_ACCOUNT", false)
        MutableLiveData(isAdFree)
    }

    private val premiumStatusState by lazy {
        MediatorLiveData<Boolean>().also {
            it.addSource(subscriptionState) { v -> updatePremiumStatus(it, this) }
            it.addSource(premiumPrefs) { v -> updatePremiumStatus(it, this) }
        }
    }

    val weeklyDetails by lazy { billingRepository.canPurchase("premium_weekly").asLiveData() }
    val monthlyDetails by lazy { billingRepository.canPurchase("premium_monthly").asLiveData() }
    val yearlyDetails by lazy { billingRepository.canPurchase("premium_yearly").asLiveData() }

    private val showAdsState by lazy {
        MediatorLiveData<Boolean>().also {
            it.addSource(weeklyDetails) { v -> updateShowAds(it, this) }
            it.addSource(monthlyDetails) { v -> updateShowAds(it, this) }
            it.addSource(yearlyDetails) { v -> updateShowAds(it, this) }
            it.addSource(premiumStatus) { v -> updateShowAds(it, this) }
        }
    }

    /**
     * Example: monthly purchasable, the others null, premium false gives true. Premium true gives
     * false whatever the details say.
     */
    private fun updateShowAds(result: MediatorLiveData<Boolean>, viewModel: SubscriptionViewModel) {
        result.value =
            (viewModel.weeklyDetails.value == true ||
                    viewModel.monthlyDetails.value == true ||
                    viewModel.yearlyDetails.value == true) &&
                    viewModel.premiumStatus.value != true
    }

    private fun updateSubscriptionState(result: MediatorLiveData<Boolean>, viewModel: SubscriptionViewModel) {
        result.value =
            viewModel.weeklyProduct.value == true ||
                    viewModel.monthlyProduct.value == true ||
                    viewModel.yearlyProduct.value == true
    }

    private fun updatePremiumStatus(result: MediatorLiveData<Boolean>, viewModel: SubscriptionViewModel) {
        // Reads the stored flag directly from preferences rather than from premiumPrefs' value.
        val isPremiumAccount = viewModel.subscriptionState.value == true ||
                MiniMoonApp.instance!!.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE)
                    .getBoolean("PREF_IS_PREMIUM_ACCOUNT", false)
        result.value = isPremiumAccount

        val context: Context = MiniMoonApp.instance!!

        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        // Ads are enabled exactly when the account is not premium. The AdManager is created from
        // the application context on first use.
        AdManager.instance!!.setEnabled(!isPremiumAccount)
    }
}
