package download

import android.view.View
import mini.tools.minecraftbuildings.presentation.widget.DownloadView

class PlayClickListener(private val view: DownloadView): (View) -> Unit {
	override fun invoke(p1: View) {
		// Handler is read per click; does nothing while it is null.
		view.onClickPlay?.invoke()
	}
}
