// Stand-in for AppLovin MAX, which no registry serves: only the members this app calls.
// Showing grants the reward before the ad is hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private MaxRewardedAdListener listener;
    private boolean ready;

    /**
     * A new ad each call; the real SDK shares one instance per ad unit id.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd();
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdLoaded(() -> "AppLovin");
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Rewards every show; no video plays.
     */
    public void showAd() {
        MaxAd ad = () -> "AppLovin";
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdDisplayed(ad);
            listener.onUserRewarded(ad, new MaxReward() {
                @Override public String getLabel() { return "reward"; }
                @Override public int getAmount() { return 1; }
            });
            listener.onAdHidden(ad);
        });
    }
}
