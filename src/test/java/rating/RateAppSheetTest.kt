/*
 * Drives RateAppBottomSheet on a plain AppCompatActivity: a high rating leads through a dialog to
 * the store page of the app's own package, and a low one leads straight to a feedback mail.
 */
package rating

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.rating2.RateAppBottomSheet
import mini.moon.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RateAppSheetTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * The rate button starts disabled. A rating of stars is child stars - 1 of llCustomRating, so
     * 5 clicks index 4. The final idle runs the click's posted work before the caller checks the
     * result.
     */
    private fun rate(stars: Int, email: String): RateAppBottomSheet {
        val sheet = RateAppBottomSheet.Factory.newInstance(email, "Buildings", null)
        sheet.show(activity.supportFragmentManager, "rate")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.binding.buttonRateApp.isEnabled)
        sheet.binding.ratingBar.findViewById<ViewGroup>(R.id.llCustomRating)!!.getChildAt(stars - 1).performClick()
        sheet.binding.buttonRateApp.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun fiveStarsOpenTheStorePageAndTwoStarsTheFeedbackMail() {
        rate(5, "")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=${activity.packageName}", store.dataString)

        // The store intent was already taken, so this one is the mail: sent to the given address,
        // with the subject "[Feedback] " plus the name passed to the factory.
        rate(2, "feedback@example.com")
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("[Feedback] Buildings", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
