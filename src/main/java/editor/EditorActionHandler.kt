package editor

import android.view.KeyEvent
import android.widget.TextView
import mini.moon.common.edittext.CommonEditTextActivity

/** The keyboard's action key (search, done, enter) closes the editor, which returns the text. */
class EditorActionHandler(private val activity: CommonEditTextActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        activity.finish()
        return true
    }
}
