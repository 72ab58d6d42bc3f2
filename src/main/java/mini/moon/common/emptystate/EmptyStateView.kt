/*
 * Shows an empty-state block of image, title, description and button, inflated from a layout and
 * configured from XML attributes or at runtime through its properties. Each property setter stores
 * the value and pushes it into the matching child view, found by id, so the constructor must
 * inflate the layout before it assigns the properties read from the styled attributes. Button
 * clicks are routed through onClick to the optional callback property.
 */
package mini.moon.common.emptystate

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleableRes
import mini.moon.common.R

class EmptyStateView : LinearLayout, View.OnClickListener {
    /**
     * Each text setter hides its child view when given null or empty text and shows it otherwise;
     * if the child is not found, only the backing field changes.
     */
    var title: CharSequence? = null
        set(title) {
            field = title
            val titleTextView: TextView? = findViewById(R.id.textTitle)
            if (titleTextView != null) {
                titleTextView.text = title
                titleTextView.visibility =
                    if (title.isNullOrEmpty()) GONE else VISIBLE
            }
        }
    var description: CharSequence? = null
        set(description) {
            field = description
            val descriptionTextView: TextView? = findViewById(R.id.textDes)
            if (descriptionTextView != null) {
                descriptionTextView.text = description
                descriptionTextView.visibility =
                    if (description.isNullOrEmpty()) GONE else VISIBLE
            }
        }
    var buttonText: CharSequence? = null
        set(buttonText) {
            field = buttonText
            val buttonEmptyState: TextView? = findViewById(R.id.buttonEmptyState)
            if (buttonEmptyState != null) {
                buttonEmptyState.text = buttonText
                buttonEmptyState.visibility =
                    if (buttonText.isNullOrEmpty()) GONE else VISIBLE
            }
        }
    /**
     * Color setters ignore null, so assigning null leaves the current text color in place rather
     * than resetting it.
     */
    var titleTextColor: Int? = null
        set(titleTextColor) {
            field = titleTextColor
            if (titleTextColor != null) {
                val titleTextView: TextView? = findViewById(R.id.textTitle)
                titleTextView?.setTextColor(titleTextColor)
            }
        }
    var descriptionTextColor: Int? = null
        set(descriptionTextColor) {
            field = descriptionTextColor
            if (descriptionTextColor != null) {
                val descriptionTextView: TextView? = findViewById(R.id.textDes)
                descriptionTextView?.setTextColor(descriptionTextColor)
            }
        }
    var buttonTextColor: Int? = null
        set(buttonTextColor) {
            field = buttonTextColor
            if (buttonTextColor != null) {
                val buttonEmptyState: TextView? = findViewById(R.id.buttonEmptyState)
                buttonEmptyState?.setTextColor(buttonTextColor)
            }
        }
    /**
     * A null drawable is stored but leaves the image view unchanged.
     */
    var emptyDrawable: Drawable? = null
        set(emptyDrawable) {
            field = emptyDrawable
            if (emptyDrawable != null) {
                val imageEmpty: ImageView? = findViewById(R.id.imageEmpty)
                imageEmpty?.setImageDrawable(emptyDrawable)
            }
        }
    var onButtonClickListener: ((View) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0) {
        View.inflate(context, R.layout.empty_state_view, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.EmptyStateView)
        try {
            val defaultTitleColor = Color.parseColor("#313A46")
            val defaultDescriptionColor = Color.parseColor("#708195")
            val defaultButtonColor = Color.parseColor("#FFFFFF")
            @StyleableRes val ti = R.styleable.EmptyStateView_esv_title
            // An absent text attribute becomes an empty string, which the setter turns into GONE,
            // so title, description and button stay hidden unless set.
            title = if (array.hasValue(ti)) array.getText(ti) else ""
            @StyleableRes val di = R.styleable.EmptyStateView_esv_description
            description = if (array.hasValue(di)) array.getText(di) else ""
            @StyleableRes val bi = R.styleable.EmptyStateView_esv_button
            buttonText = if (array.hasValue(bi)) array.getText(bi) else ""
            @StyleableRes val tci = R.styleable.EmptyStateView_esv_titleTextColor
            // A color is assigned only when its attribute is present; otherwise the setter never
            // runs and the color from the inflated layout stays, and the defaults serve only as
            // the getColor fallback.
            if (array.hasValue(tci)) {
                titleTextColor = array.getColor(tci, defaultTitleColor)
            }
            @StyleableRes val dci = R.styleable.EmptyStateView_esv_descriptionTextColor
            if (array.hasValue(dci)) {
                descriptionTextColor = array.getColor(dci, defaultDescriptionColor)
            }
            @StyleableRes val bci = R.styleable.EmptyStateView_esv_buttonTextColor
            if (array.hasValue(bci)) {
                buttonTextColor = array.getColor(bci, defaultButtonColor)
            }
            @StyleableRes val imi = R.styleable.EmptyStateView_esv_imageSrc
            if (array.hasValue(imi)) {
                emptyDrawable = array.getDrawable(imi)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The typed array is recycled in every case, including after an exception.
            array.recycle()
        }
        // The listener is attached whatever buttonText is; a GONE button simply receives no
        // clicks.
        findViewById<View>(R.id.buttonEmptyState)?.setOnClickListener(this)
    }

    /**
     * Only clicks from the button view reach the callback, which receives the clicked view; with
     * no callback set, the click is ignored.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            when(view.id) {
                R.id.buttonEmptyState -> {
                    onButtonClickListener?.let { callback ->
                        callback.invoke(view)
                    }
                }
            }
        }
    }
}
