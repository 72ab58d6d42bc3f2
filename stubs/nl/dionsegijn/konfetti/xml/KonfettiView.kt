// Stand-in for konfetti, which no registry serves: only the members this app calls. A plain view
// that draws nothing when asked to start a party.
package nl.dionsegijn.konfetti.xml

import android.content.Context
import android.util.AttributeSet
import android.view.View
import nl.dionsegijn.konfetti.core.Party

class KonfettiView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun start(party: Party) {}
}
