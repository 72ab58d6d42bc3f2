/*
 * Base result screen whose subclasses supply the title, a footer string resource id and a
 * background resource; both buttons simply close it with slide transitions.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import databinding.MiniRewardedAdsResultActivityBinding as MiniRewardedAdsResultBinding
import mini.moon.iapv4.R

abstract class RewardedResultActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val DEFAULT_FLAGS: Int = 0
    }

    var binding: MiniRewardedAdsResultBinding? = null

    abstract fun getTitleText(): String
    /**
     * Returned as a string resource id, because actionButton.setText receives an Int.
     */
    abstract fun getFooterText(): Int
    abstract fun getBackgroundRes(): Int

    /**
     * Final so every close, including both buttons, plays the slide-out pair after super.finish.
     */
    final override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the entering slide animation applies when the screen opens.
        overridePendingTransition(R.anim.animation_slide_from_right, R.anim.animation_slide_to_left)
        super.onCreate(savedInstanceState)

        val layoutInflater = LayoutInflater.from(this)

        binding = DataBindingUtil.inflate(
            layoutInflater,
            mini.moon.ads.R.layout.mini_rewarded_ads_result_activity,
            null,
            false,
            null
        )
        setContentView(binding!!.root)

        // Initialize views
        binding!!.backgroundView.setBackgroundResource(getBackgroundRes())
        binding!!.title.text = getTitleText()
        binding!!.closeButton.setOnClickListener {
            finish()
        }
        binding!!.actionButton.setText(getFooterText())
        binding!!.actionButton.setOnClickListener {
            finish()
        }
    }

    /**
     * binding is null after this, so any later binding!! access throws.
     */
    final override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
