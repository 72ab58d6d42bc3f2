package home

import adconfig.AdManager
import ads.AdManagers
import ads.AppOpenAdManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.core.startManifestProviders
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager
import mini.tools.minecraftbuildings.presentation.ui.main.MainActivity
import mini.tools.minecraftbuildings.presentation.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** A fresh process's ad singletons, and the remote config [json] (the README's example when null). */
fun freshStart(json: String? = null) {
    AdManager.instance = null; AppOpenAdManager.instance = null; AdManagers.instance = null
    AdmobOpenAppManager.instance = null; AdxOpenAppManager.instance = null
    val file = json?.let { File.createTempFile("remote", ".json").apply { writeText(it) } } ?: File("docs/remote-config.json")
    System.setProperty("remote.config", file.absolutePath)
}

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

/** The launcher's SplashActivity, as the user taps the app's icon. */
fun launchSplash(): SplashActivity {
    startManifestProviders()
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get().also { idle() }
}

/** Follows the activity that [from] started; what it started in turn (home's paywall offer) is dropped. */
fun <A : Activity> follow(from: Activity, type: Class<A>): A {
    val next = shadowOf(from).nextStartedActivity
    require(next.component!!.className == type.name) { "started ${next.component}" }
    return Robolectric.buildActivity(type, next).setup().get().also { idle(); shadowOf(it).clearNextStartedActivities() }
}

/** From the launcher to the home screen. */
fun launchHome(): MainActivity = follow(launchSplash(), MainActivity::class.java)

fun MainActivity.home() = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
