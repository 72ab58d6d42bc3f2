/*
 * Checks generated data bindings under Robolectric. A card applies its model only when the main
 * looper runs, and a header shows text from a string resource. A module's binder mapper serves
 * only its own layouts.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import app.actions.UtilityUiModel
import app.ui.model.CategoryUiModel
import corebinding.BaseUtilityItemBinding
import app.ui.model.ListItem
import buildings.minecraft.pe.free.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BindingTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun cardBindsItsModelOnTheNextMainLoop() {
        val binding = ItemCardBindingImpl(null, inflater.inflate(R.layout.category_item, null))
        binding.setModel(CategoryUiModel("1", "Castle", isPremium = true))
        // setModel only schedules the binding, so the title is still empty at this point.
        assertEquals("", binding.title.text.toString())

        ShadowLooper.idleMainLooper()
        assertEquals("Castle", binding.title.text.toString())
        // With isPremium true, the test expects the new icon shown and the badge hidden.
        assertEquals(View.VISIBLE, binding.newIcon.visibility)
        assertEquals(View.GONE, binding.badge.visibility)
    }

    @Test
    fun headerShowsItsTitleResourceAndNothingWithoutItem() {
        val binding = TextOnlyBinding(null, inflater.inflate(R.layout.pack_header_item, null))
        binding.executePendingBindings()
        // With no item bound, the description stays empty.
        assertEquals("", binding.description.text.toString())

        binding.setItem(ListItem.Header(null, R.string.open_minecraft))
        binding.executePendingBindings()
        // The header's text comes from the resource ID, read through the app's strings.
        assertEquals("Open the game", binding.description.text.toString())
    }

    @Test
    fun moduleMapperBindsOnlyItsOwnLayoutsWithTheirTag() {
        val mapper = mini.moon.core.DataBinderMapperImpl()
        val item = inflater.inflate(mini.moon.core.R.layout.base_utility_item, null)
        val binding = mapper.getDataBinder(null, item, mini.moon.core.R.layout.base_utility_item) as BaseUtilityItemBinding
        binding.setItem(UtilityUiModel(0, "Share", "share"))
        binding.executePendingBindings()
        assertEquals("Share", binding.tvText.text.toString())

        // A layout ID from another module gets null from this mapper.
        assertNull(mapper.getDataBinder(null, item, mini.moon.iapv4.R.layout.dialog_purchase))
        val other = inflater.inflate(mini.moon.iapv4.R.layout.dialog_purchase, null)
        // The view is a dialog_purchase layout, so asking for it as base_utility_item is expected
        // to fail with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) {
            mapper.getDataBinder(null, other, mini.moon.core.R.layout.base_utility_item)
        }
    }
}
