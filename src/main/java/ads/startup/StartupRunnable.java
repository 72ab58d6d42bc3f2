/*
 * Runs one of two startup steps, chosen by which constructor built the object. Mode 0 resolves
 * GDPR consent and then continues to InitAndShowAdsRunnable. It runs that runnable directly when
 * GDPR is disabled. Otherwise the UMP success handler, the failure handler and the canRequestAds
 * shortcut all go through one OnceRunner. Mode 1 clears the cached ads and then branches on
 * premium status and the splash setting. In each branch, the final callback is either run
 * immediately or handed to a loader or listener.
 */
package ads.startup;

import ads.consent.ConsentStatusProvider;

import adcallbacks.SplashAdFetchedTracker;

import adconfig.AdManager;
import adconfig.AppConfig;
import adconfig.AdUnitItem;

import ads.AppOpenAdManager;
import ads.InterstitialLoader;
import ads.InterstitialLoader2;
import ads.NativeAdCache;
import ads.RewardedAdManager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.lifecycle.TrackingHelper;

import callbacks.OnceRunner;

import com.applovin.exoplayer2.a.ConsentUpdateSuccessHandler;
import com.applovin.exoplayer2.b.InitAndShowAdsRunnable;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import common.SimpleCallback;

import consentui.ConsentUpdateFailureHandler;

import settings.GlobalSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import mini.moon.ads.AdmobOpenAppManager;
import mini.moon.ads.AdxOpenAppManager;

public final class StartupRunnable implements Runnable
{
    public final Activity activity;
    public final AppOpenAdManager advertisement;
    public final Runnable callback;
    /**
     * The mode is set only by the constructors, so it is always 0 or 1.
     */
    public final int mode; //0=resolve gdpr consent;1=reset ads and show splash ad

    /**
     * Resolve gdpr status
     *
     * @param activity      an activity
     * @param advertisement an AppOpenAdManager object
     * @param callback      callback called after gdpr status resolved
     */
    public StartupRunnable(Activity activity, AppOpenAdManager advertisement, SimpleCallback callback)
    {
        // This constructor is selected by the argument order (Activity, AppOpenAdManager,
        // SimpleCallback). The SimpleCallback is stored in a Runnable field, so it must be a
        // Runnable.
        mode = 0;

        this.activity = activity;
        this.advertisement = advertisement;
        this.callback = callback;
    }

    /**
     * Reset and prepare selected ad networks
     *
     * @param activity      an activity
     * @param advertisement an AppOpenAdManager object
     * @param callback      callback called when the splash ad flow is done
     */
    public StartupRunnable(AppOpenAdManager advertisement, Activity activity, Runnable callback)
    {
        // This constructor is selected by the argument order (AppOpenAdManager, Activity,
        // Runnable). Swapping the first two arguments picks mode 0 instead.
        mode = 1;

        this.advertisement = advertisement;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
            {
                Activity activity = this.activity;
                AppOpenAdManager advertisement = this.advertisement;
                Runnable callback = this.callback;

                // When GDPR is off, initAndShowAds runs directly; otherwise it is reached only through
                // onceRunner.
                InitAndShowAdsRunnable initAndShowAds = new InitAndShowAdsRunnable(activity, advertisement, callback);

                if (ConsentStatusProvider.isGdprDisabled())
                {
                    //GDPR consent flow is switched off
                    TrackingHelper.trackEvent(activity, "on_gdpr_disabled", null);
                    initAndShowAds.run();
                }
                else
                {
                    //Initialize UMP SDK
                    ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder()
                            .setTagForUnderAgeOfConsent(false);

                    //Enables debug mode for GDPR compliance when the configuration specifies debug mode is enabled
                    if (GlobalSettings.INSTANCE.getConfiguration().isDebug())
                    {
                        // In debug builds, UMP is told to treat the device as located in the EEA,
                        // so the consent request follows the EEA path wherever the device actually
                        // is.
                        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                                .addTestDeviceHashedId("YOUR_TEST_DEVICE_HASHED_ID")
                                .build();
                        builder.setConsentDebugSettings(debugSettings);
                    }

                    // The parameters are built only after the optional debug settings are
                    // attached, because setConsentDebugSettings changes the builder.
                    ConsentRequestParameters params = builder.build();
                    // The update callbacks and the canRequestAds shortcut below all share one
                    // OnceRunner and flag, rather than each one holding initAndShowAds.
                    AtomicBoolean isCallbackExecuted = new AtomicBoolean(false);
                    // The flag starts as false and is shared only through this single runner
                    // instance.
                    OnceRunner onceRunner = new OnceRunner(isCallbackExecuted, initAndShowAds);

                    ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(activity);

                    //Send a consent update request with the given ConsentRequestParameters.
                    consentInfo.requestConsentInfoUpdate(activity, params,
                            new ConsentUpdateSuccessHandler(activity, onceRunner),
                            new ConsentUpdateFailureHandler(activity, onceRunner));
                    // canRequestAds is checked right after the update request is sent, using
                    // consent stored from earlier. The update handlers can still call the same
                    // runner later.
                    if (consentInfo.canRequestAds())
                    {
                        //Consent from an earlier session already allows ads,
                        //so continue without waiting for the update.
                        onceRunner.run();
                    }
                }
                // Returning here keeps mode 0 from running any of the mode 1 work.
                return;
            }
            case 1:
            {
                AppOpenAdManager advertisement = this.advertisement;
                Activity activity = this.activity;

                Runnable callback = this.callback;

                // clear cached ad
                InterstitialLoader2 loader = advertisement.getPreloadInterstitialManagement();
                // The preloaded interstitials, rewarded ads and native ads are all cleared before
                // any branch runs, so every branch starts with empty caches.
                loader.loadedAds.clear();

                AdManager manager = loader.configManager;
                // The interstitial config manager's lastTime and count are set to zero along with
                // the caches.
                manager.lastTime = 0;
                manager.count = 0;

                RewardedAdManager rewardedManager = advertisement.rewardedAdManager.getValue();
                rewardedManager.getLoadAds().clear();

                NativeAdCache adCache = advertisement.nativeAdCache.getValue();
                adCache.loadedAds.clear();

                // disable ad if premium account
                SharedPreferences preferences = activity.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE);
                // The premium flag is read from the AppBillingHelper preferences and defaults to
                // false when it is missing. For premium users, ads are disabled and the callback
                // runs immediately without loading any ad.
                if (preferences.getBoolean("PREF_IS_PREMIUM_ACCOUNT", false))
                {
                    // The AdManager singleton is created with this activity on first use.
                    if (AdManager.instance == null)
                    {
                        AdManager.instance = new AdManager(activity);
                    }

                    AdManager adManager = AdManager.instance;
                    adManager.setEnabled(false);
                    callback.run();
                }
                else if (app.ads.AdsKt.isSplashInterstitial(activity))
                {
                    // This is the splash interstitial path. The AppOpenAdManager singleton is
                    // created on first use.
                    if (AppOpenAdManager.instance == null)
                    {
                        AppOpenAdManager.instance = new AppOpenAdManager(activity);
                    }

                    AppOpenAdManager appAd = AppOpenAdManager.instance;

                    AdmobOpenAppManager holder = AdmobOpenAppManager.instance;

                    Lifecycle processLifecycle = ProcessLifecycleOwner.get().getLifecycle();

                    // Both open-app manager singletons are added as process lifecycle observers.
                    // Unlike the last branch, no adHandler is set on them here.
                    processLifecycle.addObserver(holder);

                    AdxOpenAppManager remoteConfig2 = AdxOpenAppManager.instance;

                    processLifecycle.addObserver(remoteConfig2);

                    InterstitialLoader loadManager = appAd.interstitialLoader.getValue();
                    InterstitialLoader2 configManager = appAd.getPreloadInterstitialManagement();

                    AppConfig appConfig = loadManager.configManager.getConfig();
                    // If there is no config or ads are disabled, the flow continues at once
                    // through the callback.
                    if ((appConfig == null) || !loadManager.configManager.isEnabled())
                    {
                        callback.run();
                    }
                    else
                    {
                        Map<String, List<AdUnitItem>> units = appConfig.getUnits();
                        List<AdUnitItem> adUnitList;
                        // The unit list is null when the units map is missing or has no
                        // full_splash key. Both null and empty lists run the callback at once.
                        if ((units == null) || !(units.containsKey("full_splash")))
                            adUnitList = null;
                        else
                            adUnitList = units.get("full_splash");

                        if (adUnitList == null)
                        {
                            callback.run();
                        }
                        else if (adUnitList.isEmpty())
                        {
                            callback.run();
                        }
                        else
                        {
                            // The loader receives a copy of the unit list together with the
                            // callback, so from here the loader is responsible for running the
                            // callback.
                            loadManager.loadInterstitial(activity, new ArrayList<>(adUnitList), configManager, callback,
                                    new SplashAdFetchedTracker(activity));
                        }
                    }

                    // The app-open ad is loaded with no listener after every sub-path above,
                    // including the ones that have already run the callback.
                    appAd.loadAd(null);
                }
                else
                {
                    if (AppOpenAdManager.instance == null)
                    {
                        AppOpenAdManager.instance = new AppOpenAdManager(activity);
                    }

                    AppOpenAdManager appAd = AppOpenAdManager.instance;

                    // One AdDismissAction holding the callback is set as the adHandler on both
                    // open-app managers.
                    AdDismissAction adDismissAction = new AdDismissAction(activity, callback);

                    AdmobOpenAppManager holder = AdmobOpenAppManager.instance;
                    holder.adHandler = adDismissAction;

                    AdxOpenAppManager remoteConfig2 = AdxOpenAppManager.instance;
                    remoteConfig2.adHandler = adDismissAction;

                    // The load listener gets the same activity and callback, so both the dismiss
                    // path and the load path can reach the callback.
                    AdLoadListener listener = new AdLoadListener(activity, callback);
                    appAd.loadAd(listener);
                }
                return;
            }
        }
    }
}
