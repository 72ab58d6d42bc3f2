package remoteconfig

import com.flurry.android.FlurryConfig

/**
 * Forwards SDK config callbacks to the owner's pending listener; each callback that runs it clears
 * it, so it runs at most once.
 */
class FlurryConfigListener(private val owner: FlurryConfigProvider) : com.flurry.android.FlurryConfigListener {
    override fun onActivateComplete(isCache: Boolean) {
        owner.listener?.run {
            run()
            owner.listener = null
        }
    }

    override fun onFetchSuccess() {
        FlurryConfig.getInstance().activateConfig()
    }

    override fun onFetchNoChange() {
        owner.listener?.let {
            it.run()
            owner.listener = null
        }
    }

    override fun onFetchError(isRetrying: Boolean) {
        owner.listener?.let {
            it.run()
            owner.listener = null
        }
    }
}
