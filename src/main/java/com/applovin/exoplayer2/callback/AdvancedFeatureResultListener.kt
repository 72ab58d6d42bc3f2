package com.applovin.exoplayer2.callback

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * The advanced-feature dialog's result listener: a "done" result runs the caller's action.
 */
class AdvancedFeatureResultListener(val onAction: (() -> Unit)?) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getBoolean("result_is_done")) onAction?.invoke()
    }
}
