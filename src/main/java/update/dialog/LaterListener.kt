package update.dialog

import android.content.DialogInterface

/** "Later" on the update dialog: the dialog closes and the app goes on. */
class LaterListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
