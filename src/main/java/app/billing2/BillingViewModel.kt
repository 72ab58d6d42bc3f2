package app.billing2

import androidx.appcompat.widget.m_2
import androidx.lifecycle.ViewModel

import app.livedata.MutableLiveEvent

import kotlinx.coroutines.launch

import mini.moon.iapv4.BillingDataSource

class BillingViewModel(val billingDataSource: BillingDataSource) : ViewModel() {

    val purchaseSuccessEvent = MutableLiveEvent<Unit>()


    init {
        // Each emission of purchaseSuccessFlow becomes one purchaseSuccessEvent with no payload.
        m_2.A(this).launch {
            // purchase success
            billingDataSource.purchaseSuccessFlow.collect {
                purchaseSuccessEvent.setValue(Unit)
            }
        }
    }
}
