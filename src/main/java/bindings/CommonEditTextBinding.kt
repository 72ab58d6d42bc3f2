package bindings

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of the layout common_edit_text_activity. */
class CommonEditTextBinding(
    val root: ConstraintLayout,
    val editText: AppCompatEditText,
    val toolbar: Toolbar,
)
