/*
 * When invoked, records an accepted-download tracking event, then opens the store page for a fixed
 * package id, both through the fragment's context.
 */
package app.launcher

import app.lifecycle.TrackingHelper
import kotlin.jvm.internal.Lambda

class DownloadMinecraftLambda(private val fragment: LauncherFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        TrackingHelper.trackEvent(fragment.requireContext(), "download_minecraft_yes", null)
        TrackingHelper.openPlayStore(fragment.requireContext(), "com.mojang.minecraftpe")
    }
}
