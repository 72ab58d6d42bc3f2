package remoteconfig

import app.config.DbQueryHelper

class RemoteConfigSelector : ConfigProvider {
    private val flurryProvider by lazy { FlurryConfigProvider() }
    private val firebaseProvider by lazy { FirebaseConfigProvider() }

    override fun getBoolean(key: String?) = selectProvider().getBoolean(key)

    override fun getLong(config: String) = selectProvider().getLong(config)

    override fun getString(config: String) = selectProvider().getString(config)

    override fun fetch(listener: Runnable?) = selectProvider().fetch(listener)

    /**
     * DbQueryHelper.useFirebase is read on every call, so the backend can change between calls; each provider is built
     * on first use.
     */
    fun selectProvider() =
        if (DbQueryHelper.useFirebase) firebaseProvider else flurryProvider
}
