// Stand-in for Play Billing, which no registry serves: a listener the app passes.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
