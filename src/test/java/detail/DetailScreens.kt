package detail

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.config2.DownloadRepository
import app.content.ContentEntity
import app.datastate.DataState
import app.data.mapper.ContentMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mini.moon.core.presentation.ui.common.IntentActivity
import mini.tools.minecraftbuildings.R
import mini.tools.minecraftbuildings.presentation.widget.DownloadView
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/** What the detail and install tests share: the maps as the app stores them, and screens opened as the app opens them. */
object DetailScreens {
    val app get() = RuntimeEnvironment.getApplication()
    val repo get() = GlobalContext.get().get<DownloadRepository>()

    /** A bundled map (as the lists load it), or its row in the Room table once the app saved it. */
    fun map(id: Long): ContentEntity = row(id) ?: runBlocking { repo.getCachedContentList("Search", null) }.first { it.id == id }

    fun row(id: Long): ContentEntity? = runBlocking { repo.observeDownload(id).first { it is DataState.Success }.getData() }

    /** The intent a list item starts (contentlist.openContentDetail). */
    fun detailIntent(entity: ContentEntity): Intent = Intent(app, IntentActivity::class.java)
        .putExtra("arg_fragment", "app.content.detail.ContentDetailFragment")
        .putExtra("arg_content", GlobalContext.get().get<ContentMapper>().map(entity))

    fun <F> start(intent: Intent, type: Class<F>): Pair<FragmentActivity, F> {
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        settle()
        // A non-premium screen offers the paywall as it opens (SubscriptionView's showAds observer).
        shadowOf(activity).nextStartedActivity
        shadowOf(activity).nextStartedActivityForResult
        return activity to activity.supportFragmentManager.fragments.filterIsInstance(type).single()
    }

    /** The next screen started for a result whose class name ends with [name]; the paywall that
     *  the suggestion's end asks for (onComplete) is passed over. */
    fun ShadowActivity.nextStarted(name: String) =
        generateSequence { nextStartedActivityForResult }.first { it.intent.component!!.className.endsWith(name) }

    fun settle(done: () -> Boolean = { false }) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    fun DownloadView.label() = findViewById<TextView>(R.id.tvCenter)!!.text.toString()

    fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
    }
}
