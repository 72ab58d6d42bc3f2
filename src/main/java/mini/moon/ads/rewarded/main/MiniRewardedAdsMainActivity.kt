/*
 * Hosts a RewardedAdsFragment as the whole content of this activity and hands it the launching
 * intent's extras as its arguments. Slide animations are set both when the screen opens and when
 * it closes.
 */
package mini.moon.ads.rewarded.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commitNow
import mini.moon.iapv4.R
import app.rewarded.ui.RewardedAdsFragment

internal class MiniRewardedAdsMainActivity : AppCompatActivity() {

    override fun finish() {
        super.finish()
        // This runs after super.finish so that the closing transition uses these slides rather
        // than the default.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate so that the opening transition slides in from the
        // right.
        overridePendingTransition(
            R.anim.animation_slide_from_right,
            R.anim.animation_slide_to_left
        )
        super.onCreate(savedInstanceState)
        // This only runs on a fresh start. After recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow adds the fragment synchronously, so it is attached before onCreate
            // returns.
            supportFragmentManager.commitNow {
                add(android.R.id.content, RewardedAdsFragment().also { fragment -> fragment.arguments = intent.extras })
            }
        }
    }
}
