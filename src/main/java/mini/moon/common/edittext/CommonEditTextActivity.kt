/*
 * Shows a single text field that slides in, takes its starting text and input limits from Intent
 * extras, and returns the edited text when it closes. onCreate styles the window and binds the
 * inflated views. It then applies the extras and wires the toolbar's back button to finish(),
 * which sets the result.
 */
package mini.moon.common.edittext

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import bindings.CommonEditTextBinding
import editor.EditorActionHandler
import mini.moon.iapv4.R
import app.lifecycle.TrackingHelper
import views.ViewFinder
import mini.moon.common.R as CommonR

class CommonEditTextActivity : AppCompatActivity() {
    companion object {
        const val defaultValue = 0
    }
    /**
     * Set once both views are found in onCreate and cleared in onDestroy; the !! uses assume they
     * run between those points.
     */
    private var binding: CommonEditTextBinding? = null

    /**
     * Any call to finish, including the toolbar button, returns RESULT_OK with the current text
     * under "arg_output".
     */
    override fun finish() {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("arg_output", binding!!.editText.text?.toString())
        })
        super.finish()
        overridePendingTransition(R.anim.nothing, R.anim.slide_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.overridePendingTransition(R.anim.slide_up, R.anim.nothing)
        val color = CommonR.color.white
        // Dark status bar icons need API 23; older versions get a translucent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.window?.decorView?.also { view ->
                view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            this.window?.also { window ->
                window.attributes = window.attributes.apply { flags = flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS }
            }
        }

        this.window?.apply { statusBarColor = ContextCompat.getColor(this@CommonEditTextActivity, color) }
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(CommonR.layout.common_edit_text_activity, null, false)
        // id of the view looked up last, reported if it is missing
        var missingId = CommonR.id.editText
        (ViewFinder.findChildViewById(missingId, root) as AppCompatEditText?)?.also { editText ->
            missingId = CommonR.id.toolbar
            (ViewFinder.findChildViewById(missingId, root) as Toolbar?)?.also { toolbar ->
                val layout = root as ConstraintLayout
                binding = CommonEditTextBinding(layout, editText, toolbar)
                setContentView(layout)
                // Each option is applied only when set, so a null field keeps the layout's own
                // value.
                intent.getParcelableExtra<CommonEditTextExtraData>("arg_extra_data")?.also { extra ->
                    binding!!.editText.apply {
                        extra.inputType?.let { inputType = it }
                        // Replaces any existing filters with a single length limit, e.g. maxLength
                        // 20 stops input at 20 characters.
                        extra.maxLength?.let { filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it)) }
                        extra.minLines?.let { minLines = it }
                        extra.maxLines?.let { maxLines = it }
                        // setLines comes after minLines and maxLines, so when all are given, lines
                        // fixes the height last.
                        extra.lines?.let { setLines(it) }
                        extra.isSingleLine?.let { setSingleLine(it) }
                    }
                }
                intent.getStringExtra("arg_input")?.also { input ->
                    binding!!.editText.setText(input)
                }
                binding!!.editText.apply { postDelayed({ requestFocus() }, 200L) }
                binding!!.toolbar.setNavigationOnClickListener { finish() }
                binding!!.editText.setOnEditorActionListener(EditorActionHandler(this))
                TrackingHelper.trackEvent(this, "view_common_edit_text", null)
                return
            }
        }
        // Reached only when either lookup returned null; missingId then names the view that was
        // absent.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references so this instance does not keep the destroyed layout alive.
        binding = null
    }
}
