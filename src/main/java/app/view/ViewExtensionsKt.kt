@file:JvmName("ViewExtensionsKt")

package app.view

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

@SuppressLint("CheckResult")
fun AppCompatImageView.loadImage(imageUrl: String?, drawable: Drawable? = null) {
    val request = Glide.with(context).load(imageUrl)

    drawable?.let {
        request.placeholder(it)
    }

    request.into(this)
}
fun View.setVisible(visible: Boolean) {
    // Hidden views use GONE, so they also give up their layout space instead of keeping it
    // reserved.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Runs the action on a click, then keeps the view unclickable for the delay, so repeated taps do
 * not run it twice.
 */
fun View.setSingleClickListener(delayMillis: Long = 300L, action: (View) -> Unit) {
    setOnClickListener { v ->
        v.isClickable = false
        action(this)
        v.postDelayed({ v.isClickable = true }, delayMillis)
    }
}
