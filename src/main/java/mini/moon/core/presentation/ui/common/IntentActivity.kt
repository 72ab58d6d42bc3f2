/*
 * Hosts a fragment whose class name arrives in the intent and reads its transition, fullscreen and
 * status bar settings from the same extras for the base activity. createIntent builds that intent,
 * and onCreate instantiates the fragment and passes it all the extras as arguments.
 */
package mini.moon.core.presentation.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.base.BaseActivity
import app.ui.base.Orientation
import app.ui.base.ThemeMode

class IntentActivity : BaseActivity() {

    /**
     * Missing or non-Orientation extras fall back to HORIZONTAL; createIntent omits the extra when
     * given a null transition.
     */
    private val transition: Orientation by lazy {
        intent.getSerializableExtra("arg_transition")
            .let { it as? Orientation }
            .run { this ?: Orientation.HORIZONTAL }
    }

    override val transitionOrientation: Orientation
        get() = transition

    override fun shouldUseFullscreen(): Boolean =
        intent.getBooleanExtra("arg_is_enabled_fullscreen", false)

    /**
     * Values not above NO_VALUE, including an absent extra, mean no color override and yield null.
     */
    override val statusBarColor: Int?
        get() = intent.getIntExtra("arg_status_bar_color_res", NO_VALUE).takeIf { it > NO_VALUE }

    override val statusBarTheme: ThemeMode?
        get() = intent.getSerializableExtra("arg_status_bar_style")
            .let { if (it is ThemeMode) it else null }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // Only a fresh start adds the fragment; on recreation the fragment manager restores it, so
        // adding it again would duplicate it.
        if (savedInstanceState == null) {
            val extras = intent.extras
            if (extras != null && extras.containsKey("arg_fragment")) {
                val name = extras.getString("arg_fragment")!!
                try {
                    // The hosted fragment is instantiated from the class name passed in the intent
                    val cls = Class.forName(name)
                    val fragment = cls.newInstance() as Fragment
                    fragment.arguments = extras
                    supportFragmentManager.beginTransaction().apply {
                        add(android.R.id.content, fragment)
                    }.commitNow()
                } catch (e: Exception) {
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    companion object IntentFactory {
        const val NO_VALUE = 0

        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context?,
            fragmentClass: Class<*>,
            bundle: Bundle? = null,
            transition: Orientation? = Orientation.HORIZONTAL
        ): Intent? =
            context?.let {
                Intent(it, IntentActivity::class.java).apply {
                    putExtra("arg_fragment", fragmentClass.name)
                    // Caller extras are merged after arg_fragment, so a bundle holding that key
                    // replaces the fragment class name.
                    bundle?.let { bnd -> putExtras(bnd) }
                    transition?.let { putExtra("arg_transition", it) }
                }
            }
    }
}
