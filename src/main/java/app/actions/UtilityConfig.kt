package app.actions

import ads.consent.ConsentManager
import app.config.AdsConfig
import app.config.LaunchState
import remoteconfig.ConfigProvider
import remoteconfig.RemoteConfigSelector

/** The switches that the more screen reads as properties. */
val AdsConfig.isCollapsibleBannerEnabled: Boolean get() = isCollapsibleBannerEnabled()
val AdsConfig.isMoreAppsEnabled: Boolean get() = isMoreAppsEnabled()
val AdsConfig.isMoreAppsInApp: Boolean get() = isInternalMoreAppsEnabled()

/** The developer's page in the store. */
val AdsConfig.moreAppsLink: String get() = "https://play.google.com/store/apps/dev?id=${getDeveloperId()}"

/** Remote config, where the manual consent form can be switched off. */
val ConsentManager.configProvider: ConfigProvider get() = RemoteConfigSelector()

/** Sharing the app counts as the shared step of the launch flags. */
fun LaunchState.markExternalLaunch() = markOnboardingShown()

/** The account states that the more screen lists: premium, and whether ads still show. */
val app.subscription.SubscriptionViewModel.isPremium get() = premiumStatus
val app.subscription.SubscriptionViewModel.isShowAds get() = showAds
