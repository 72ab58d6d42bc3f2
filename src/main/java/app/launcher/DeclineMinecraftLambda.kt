/*
 * Records the "download_minecraft_no" tracking event, using the fragment's context, when this
 * no-argument callback runs.
 */
package app.launcher

import app.lifecycle.TrackingHelper
import kotlin.jvm.internal.Lambda

class DeclineMinecraftLambda(private val fragment: LauncherFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        TrackingHelper.trackEvent(fragment.requireContext(), "download_minecraft_no", null)
    }
}
