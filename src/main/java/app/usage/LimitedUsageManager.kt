package app.usage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import remoteconfig.ConfigProvider

/**
 * The free-download quota: whether it applies, its rules, and the count left (kept in
 * "pref_download_remain_amount").
 */
class LimitedUsageManager(context: Context, val remoteConfig: ConfigProvider) {

    class Rule(val count: Int, val initial: Int)

    class PrefsStore(val prefs: SharedPreferences)

    val prefsStore = PrefsStore(context.getSharedPreferences("limited_usage", Context.MODE_PRIVATE))

    /** Limit rules by action; none are bundled, so the callers' remote values and defaults apply. */
    val rules: Map<String, Rule> = emptyMap()

    private val remaining = MutableSharedFlow<Int>(replay = 1)

    /** The quota applies only when remote config switches it on. */
    fun isEnabled(): Boolean = remoteConfig.getBoolean("is_enabled_limited_usage") ?: false

    fun observeRemainingDownloads(): Flow<Int> = remaining

    fun setRemaining(count: Int) {
        prefsStore.prefs.edit().putInt("pref_download_remain_amount", count).apply()
        remaining.tryEmit(count)
    }
}
