/*
 * Routes the clicks of several screens through one listener class that switches on kind. The
 * target must be the type cast for that kind, or the cast throws. Kinds 0 to 2 hand the target and
 * view to static handlers. Kinds 3 to 7 close a screen, some after logging or hiding input. Every
 * other kind calls handleAction on a RecommendedAppSheet.
 */
package com.applovin.impl.a.a

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.lifecycle.TrackingHelper
import app.error.CommonErrorDialogFragment
import app.rewarded.ui.RewardedAdsFragment
import app.ui.RewardedResultActivity
import app.recommendation.RecommendedAppSheet
import ui.upgrade.UpgradeSuccessDialog
import mini.moon.common.edittext.CommonEditTextActivity
import mini.moon.common.error.CommonError
import network.NetworkUtils
import com.applovin.impl.mediation.debugger.ui.a.e_2
import com.vungle.ads.b_2

class c_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> a_2.e(target as a_2, v)
            1 -> e_2.a(target as e_2, v)
            2 -> b_2.c(target as b_2, v)
            3 -> { val b = target as RewardedAdsFragment
                TrackingHelper.logEvent(b.context, "rewarded_ads_main_cancel", b.rewardArgs().toEventParams())
                b.activity?.finish()
            }
            4 -> { val b = target as RewardedResultActivity
                b.finish()
            }
            5 -> { val b = target as CommonEditTextActivity
                // binding is force-unwrapped, so this throws if the activity has no binding at
                // this point.
                val editText = b.binding!!.editText
                editText.clearFocus()
                // The soft keyboard is hidden before finish, using the edit text's window token
                // while it is still attached.
                val imm = editText.context.getSystemService("input_method") as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
                b.finish()
            }
            6 -> { val b = target as CommonErrorDialogFragment
                val value: CommonError? = b.error.value
                // A network error only closes once the network is available again
                if (value == null || !value.isNetworkError || NetworkUtils.isNetworkAvailable(b.context)) {
                    b.dismiss()
                    // The result is posted under the request key only in the same case that
                    // dismisses the dialog.
                    androidx.databinding.a_2.z(b, "common_error_request_key", androidx.databinding.a_2.f())
                }
            }
            7 -> { val b = target as UpgradeSuccessDialog
                b.dismiss()
            }
            else -> { val b = target as RecommendedAppSheet
                b.handleAction()
            }
        }
    }
}
