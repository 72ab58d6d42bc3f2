package mini.tools.minecraftbuildings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.startManifestProviders
import app.remote.ContentServer
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start command (see README): starts the manifest's LAUNCHER activity with Robolectric as
 * the host, lets the main looper run, follows the activities it starts, and writes what each screen
 * shows to target/screen.txt (visible texts) and target/screen-N-Name.png. Not part of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // Without -Dremote.config the start uses the example file that the README names.
        if (System.getProperty("remote.config") == null) {
            System.setProperty("remote.config", File("docs/remote-config.json").absolutePath)
        }
        // Without -Dcontent.api.url the lists are read from the content server's stand-in, started here.
        if (System.getProperty("content.api.url") == null) {
            System.setProperty("content.api.url", ContentServer(File("src/main/assets")).start().url)
        }
        startManifestProviders()
        val context = RuntimeEnvironment.getApplication()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no LAUNCHER activity in the manifest")
        val texts = mutableListOf<String>()
        var n = 0
        while (intent != null) {
            val component = intent.component ?: break
            println("start: ${component.className}")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(component.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            val root = activity.window.decorView
            val shown = mutableListOf<String>()
            collectTexts(root, shown)
            println("screen of ${activity.javaClass.name}:\n" + shown.joinToString("\n"))
            texts += "== ${activity.javaClass.name}"
            texts += shown
            writePng(root, File("target/screen-${++n}-${type.simpleName}.png"))
            intent = shadowOf(activity).nextStartedActivity
        }
        File("target/screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    private fun writePng(root: View, file: File) {
        val width = root.width.takeIf { it > 0 } ?: 320
        val height = root.height.takeIf { it > 0 } ?: 480
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${file.path}")
    }
}
