package app.billing2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.livedata.MutableLiveEvent

import kotlinx.coroutines.launch

import mini.moon.iapv4.BillingDataSource

class BillingViewModel(val billingDataSource: BillingDataSource) : ViewModel() {

    val purchaseSuccessEvent = MutableLiveEvent<Unit>()


    init {
        // Each emission of purchaseSuccessFlow becomes one purchaseSuccessEvent with no payload.
        viewModelScope.launch {
            // purchase success
            billingDataSource.purchaseSuccessFlow.collect {
                purchaseSuccessEvent.setValue(Unit)
            }
        }
    }
}
