package mini.moon.ads.rewarded.model

/** How the rewarded screen ended: the reward granted, closed without an ad, or the ad failed. */
enum class MiniRewardStatus {
    SUCCESS,
    CANCELED,
    ERROR
}
