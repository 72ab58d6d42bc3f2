/*
 * Loads and shows a rewarded ad for one ad unit, acting as its own listener for every ad event.
 * load keeps the tracker and starts loading; show keeps the show and reward callbacks and shows
 * only a ready ad. Listener events then route to whichever callbacks were stored last: load
 * success registers this controller with the tracker, hide and display failure go to the show
 * callback, and a granted reward goes to the reward callback.
 */
package app.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import ads.RewardedAdManager.LoadRetryCallback;
import ads.RewardedAdManager.RewardedShowCallback;

import belnobex.AdController;
import belnobex.AdEventListener2;
import belnobex.AdTracker;
import belnobex.AdType;
import belnobex.TypeListener;

import revenue.AdRevenueListener;

public final class RewardedAdLoader implements AdController, MaxRewardedAdListener {

    public final String adUnitId;
    public MaxRewardedAd rewardedAd;
    public AdTracker loadCallback;
    public AdEventListener2 showCallback;
    public TypeListener rewardCallback;

    public RewardedAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public AdController load(Activity activity, LoadRetryCallback callback) {
        this.loadCallback = callback;
        if (adUnitId != null) {
            rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
            rewardedAd.setListener(this);
            rewardedAd.loadAd();
        }
        return this;
    }

    @Override
    public void show(Activity activity,
                     RewardedShowCallback showCallback,
                     RewardedShowCallback rewardCallback) {
        this.showCallback = showCallback;
        this.rewardCallback = rewardCallback;
        // Without a unit, a loaded ad or readiness, show fails at once with a fixed message; the
        // callbacks are still stored first.
        if (adUnitId != null && rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.setRevenueListener(new AdRevenueListener(activity));
            rewardedAd.showAd();
        } else {
            showCallback.onAdFailed("Reward was not init");
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (loadCallback != null) {
            loadCallback.addListener(this);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // On close the show callback hears onEnd and then onStart.
        if (showCallback != null) {
            showCallback.onEnd();
            showCallback.onStart();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Dropping the ad makes the next show fail until load is called again.
        rewardedAd = null;
        if (loadCallback != null) {
            loadCallback.logEvent(error.getMessage());
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (showCallback != null) {
            showCallback.onFail(error.getMessage());
            // A display failure also ends with onStart, after onFail with the error message.
            showCallback.onStart();
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (rewardCallback != null) {
            // Only the reward's label is passed on, wrapped in an AdType.
            String label = reward.getLabel();
            reward.getAmount();
            rewardCallback.onTypeSelected(new AdType(label));
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }

}
