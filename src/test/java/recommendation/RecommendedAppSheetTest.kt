/*
 * Shows RecommendedAppSheet for the first not-installed app from RecommendationRepository. The
 * recommendations are written to a file whose path the test puts in the remote.config system
 * property. Download opens the store page and leaves the hide list empty. Closing with the
 * checkbox ticked adds the package to key_application_hide in GlobalSettings.preferences.
 */
package recommendation

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.core.TestApp
import app.recommendation.RecommendationRepository
import app.recommendation.RecommendedAppSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.GlobalSettings
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class RecommendedAppSheetTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() = System.clearProperty("remote.config").let { }

    private fun show(): RecommendedAppSheet {
        // first() throws if the repository lists no app, so the config must be in place before
        // show is called.
        val app = GlobalContext.get().get<RecommendationRepository>().notInstalled.first()
        val sheet = RecommendedAppSheet().apply { arguments = bundleOf("BUNDLE_APPLICATION" to app) }
        sheet.show(activity.supportFragmentManager, "RecommendationBottomSheetFragment")
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun installOpensTheStorePageAndHideKeepsThePackage() {
        val file = File.createTempFile("remote", ".json")
        file.writeText("""{"recommendations": "[{\"title\":\"Castles\",\"package_name\":\"a.castles\"}]"}""")
        // The config has one recommendation, a.castles, stored as a JSON string inside the JSON
        // object; tearDown clears the property again.
        System.setProperty("remote.config", file.path)
        // Points GlobalSettings at this activity's MINIMOONPREFERENCES file, where the hide list
        // is read back.
        GlobalSettings.preferences = activity.getSharedPreferences("MINIMOONPREFERENCES", Context.MODE_PRIVATE)

        val first = show()
        val root = first.requireView()
        root.findViewById<android.view.View>(mini.moon.recommendation.R.id.buttonDownload)!!.performClick()
        assertEquals("market://details?id=a.castles", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals("[]", GlobalSettings.preferences.getString("key_application_hide", "[]"))

        val second = show().requireView()
        // The checkbox is ticked before close so that the package is saved; idle runs the close
        // before the list is read.
        second.findViewById<android.widget.CheckBox>(mini.moon.recommendation.R.id.cb_show_again)!!.isChecked = true
        second.findViewById<android.view.View>(mini.moon.recommendation.R.id.ivClose)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("[\"a.castles\"]", GlobalSettings.preferences.getString("key_application_hide", "[]"))
    }
}
