/*
 * Inflates a card layout into this ConstraintLayout, binds its icon and value views, and applies
 * an icon from the view's styled attributes, hiding the icon when none is given. setValue and
 * setTitleContentDescription then write through the binding, so they depend on init having
 * finished.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.StyleableIds
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import drawables.DrawableUtils
import app.databinding.LargeMenuItemBinding

/** A large menu entry with an optional icon and a value text. */
class LargeMenuItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

  val binding: LargeMenuItemBinding

  init {
    // The layout is inflated without attaching and added by the next line, so it becomes a
    // separate child; the CardView cast throws ClassCastException if the layout root is anything
    // else.
    val view = LayoutInflater.from(context).inflate(R.layout.large_menu_item, this, false)
    addView(view)
    val cardView = view as CardView
    // Looks up the child views; the id of the first missing one is reported
    var missingId = R.id.favIcon
    var found: LargeMenuItemBinding? = null
    val favIcon = ViewBindings.findChildViewById(view, R.id.favIcon) as ImageView?
    if (favIcon != null) {
      missingId = R.id.tvValue
      val tvValue = ViewBindings.findChildViewById(view, R.id.tvValue) as TextView?
      if (tvValue != null) {
        found = LargeMenuItemBinding(cardView, cardView, favIcon, tvValue, 7)
      }
    }
    // Construction fails when a child is missing; missingId names the view that stopped the
    // lookup, so a found favIcon with no tvValue reports tvValue.
    binding =
      found
        ?: throw NullPointerException(
          "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

    val ta = context.obtainStyledAttributes(attrs, StyleableIds.largeMenuItemView, 0, 0)
    try {
      // -1 marks an unset attribute; index 0 is the first entry of the styleable array.
      val iconResId = ta.getResourceId(0, -1)
      val iconDrawable =
        if (iconResId != -1) DrawableUtils.getDrawable(context, iconResId) else null
      // An unset attribute and a null drawable both hide the icon with GONE, so it takes no layout
      // space.
      if (iconDrawable == null) {
        (binding.icon as ImageView).visibility = View.GONE
      } else {
        (binding.icon as ImageView).setImageDrawable(iconDrawable)
      }
    } finally {
      // Recycled in finally, so the TypedArray is released even when loading the drawable throws.
      ta.recycle()
    }
  }

  /** Sets the title content description */
  fun setTitleContentDescription(value: String?) {
    (binding.icon as ImageView).contentDescription = value
  }

  /** Sets the value text */
  fun setValue(value: String?) {
    (binding.tvValue as TextView).text = value
  }
}
