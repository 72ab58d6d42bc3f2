/*
 * Backs the inherited store with one private SharedPreferences file, "mini-ads", opened at
 * construction and returned by every prefs read.
 */
package ads2

import ab.AdsStoreBase
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class AdsStore(context: Application) : AdsStoreBase() {

	private val sharedPreferences: SharedPreferences = context.getSharedPreferences("mini-ads", Context.MODE_PRIVATE)

	override val prefs: SharedPreferences
		get() = sharedPreferences
}
