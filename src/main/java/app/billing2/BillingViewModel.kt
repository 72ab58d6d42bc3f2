package app.billing2

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.livedata.MutableLiveEvent

import kotlinx.coroutines.launch

import mini.moon.iapv4.BillingDataSource

class BillingViewModel(val billingDataSource: BillingDataSource) : ViewModel() {

    val purchaseSuccessEvent = MutableLiveEvent<Unit>()

    /** Each billing error's message, for the screen's subscription UI. */
    val eventBillingConfigLiveData = MutableLiveEvent<String>()


    init {
        // Each emission of purchaseSuccessFlow becomes one purchaseSuccessEvent with no payload.
        viewModelScope.launch {
            // purchase success
            billingDataSource.purchaseSuccessFlow.collect {
                purchaseSuccessEvent.setValue(Unit)
            }
        }
        viewModelScope.launch {
            billingDataSource.billingErrors.collect { eventBillingConfigLiveData.setValue(it) }
        }
    }

    /** Launches the purchase of [sku]; a held [upgradeSku] subscription is replaced by it. */
    fun buy(activity: Activity, upgradeSku: String?, sku: String) {
        billingDataSource.launchBillingFlow(activity, sku, *listOfNotNull(upgradeSku).toTypedArray())
    }
}
