/*
 * Shows a success screen on top of RewardedResultActivity. The title is the message of a
 * MiniRewardSuccess read from the "arg_reward_result" extra, and the footer is a done label. On
 * creation it reveals the base layout's confetti view, starts a particle burst and records a view
 * event carrying the feature key.
 */
package mini.moon.ads.rewarded.result

import android.os.Bundle
import androidx.core.view.isVisible
import app.lifecycle.trackEvent
import app.ui.RewardedResultActivity
import mini.moon.ads.rewarded.model.MiniRewardSuccess
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import java.util.concurrent.TimeUnit

internal class MiniRewardedAdsSuccessActivity : RewardedResultActivity() {

    /**
     * The extra must be present, because !! throws on first access.
     */
    private val result: MiniRewardSuccess by lazy {
        intent.getParcelableExtra<MiniRewardSuccess>("arg_reward_result")!!
    }

    private val message: String by lazy { result.message }

    override fun getBackgroundRes(): Int = mini.moon.ads.R.color.bg_reward_ads_success_activity

    override fun getTitleText(): String = message

    override fun getFooterText(): Int = mini.moon.iapv4.R.string.upgrade_premium_success_done

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be non-null once super.onCreate returns, or the !! throws.
        binding!!.konfettiView.apply {
            isVisible = true
            // The emitter runs for 100 seconds at 60 particles per second, so up to 6000 particles
            // appear. Position 0.5, 0.3 places the source at the horizontal centre, 30% down the
            // view.
            start(
                Party(
                    colors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def),
                    emitter = Emitter(duration = 100, TimeUnit.SECONDS).perSecond(60),
                    position = Position.Relative(0.5, 0.3)
                )
            )
        }
        // Tracking runs on each creation, including recreations.
        trackEvent(
            "rewarded_ads_success_view",
            hashMapOf("feature" to result.featureKey)
        )
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
