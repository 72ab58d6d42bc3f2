/*
 * Drives the install screen along the route a user takes: map 201 is saved with a DownloadInfo,
 * opened on the detail screen, its download view is tapped, and the activity that tap starts is
 * built as the install screen's host. The first test registers the game's package and a launcher
 * activity before opening, then checks the chooser's content URI, the installed flag in both the
 * Room row and the view model, and the open-game start. The second leaves the game absent and
 * expects a confirm dialog that leads to the game's store page.
 */
package detail

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.content.detail.ContentDetailFragment
import app.launcher.LauncherFragment
import detail.DetailScreens.app
import detail.DetailScreens.confirmDialog
import detail.DetailScreens.detailIntent
import detail.DetailScreens.map
import detail.DetailScreens.repo
import detail.DetailScreens.row
import detail.DetailScreens.settle
import kotlinx.coroutines.runBlocking
import mini.tools.minecraftbuildings.data.entity.DownloadInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The install screen as a downloaded map's Install button opens it, with the game installed or not. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private fun openFromDetail(): Pair<android.app.Activity, LauncherFragment> {
        // Saving the row first makes map 201 a downloaded map, so tapping the download view opens
        // the install screen rather than starting a download.
        runBlocking { repo.saveItems(arrayOf(map(201).copy(downloadInfo = DownloadInfo(9, 8, 1, 1, 1)))) }
        // map(201) now returns the saved row, because DetailScreens.map prefers the Room row over
        // the bundled list.
        val (detailHost, detail) = DetailScreens.start(detailIntent(map(201)), ContentDetailFragment::class.java)
        detail.binding!!.downloadView.performClick()
        // The start may come after work off the main thread, so this polls for up to 150 rounds of
        // 20 ms each.
        settle { shadowOf(detailHost).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent that the tap started, and start returns its host
        // together with the single LauncherFragment.
        return DetailScreens.start(shadowOf(detailHost).nextStartedActivity, LauncherFragment::class.java)
    }

    @Test
    fun installHandsTheFileToTheGameThroughAChooserAndOpenGameStartsIt() {
        // A package plus a MAIN/LAUNCHER activity makes the game look installed, so the install
        // button takes the chooser path and the open button has an activity to start.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.mojang.minecraftpe"
            applicationInfo = ApplicationInfo().apply { packageName = "com.mojang.minecraftpe" }
        })
        val game = ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(game)
        shadowOf(app.packageManager).addIntentFilterForActivity(game,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val (host, launcher) = openFromDetail()
        val binding = launcher.binding!!
        assertEquals(9, binding.guideList.adapter!!.itemCount)

        binding.btnInstall.performClick()
        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://buildings.minecraft.pe.free.provider", view.data.toString().substringBeforeLast("/").substringBeforeLast("/"))
        assertEquals("buildings_${map(201).pack}.mcaddon", view.data!!.lastPathSegment)
        // Without this flag on the inner intent, the receiving app could not read the content URI.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The installed flag is written asynchronously, so the test waits for the row before
        // checking it and the view model's copy.
        settle { row(201)!!.isInstalled == true }
        assertEquals(true, row(201)!!.isInstalled)
        assertEquals(true, launcher.viewModel.getContent().isInstalled)

        binding.btnOpenMinecraft.performClick()
        assertEquals("com.mojang.minecraftpe", shadowOf(host).nextStartedActivity?.component?.packageName)
    }

    @Test
    fun withoutTheGameInstallOffersItsStorePage() {
        val (host, launcher) = openFromDetail()
        launcher.binding!!.btnInstall.performClick()
        // Without the game, the install tap shows a dialog, and confirming it must start a view
        // intent for the game's store id.
        confirmDialog()
        assertTrue(shadowOf(host).nextStartedActivity.data.toString().endsWith("id=com.mojang.minecraftpe"))
    }
}
