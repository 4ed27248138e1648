package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.checkout3.MessageBarAnimator
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import app.databinding.MessageBarBinding

class MessageBarView(context: Context, attrs: AttributeSet?) :
  LinearLayout(context, attrs, 0) {

  /**
   * Always assigned in init; if a child is missing the constructor throws first, so reads after
   * construction never hit an uninitialised property.
   */
  lateinit var binding: MessageBarBinding

  init {
    LayoutInflater.from(context).inflate(R.layout.message_bar_view, this, false).apply {
      addView(this)
      // Looks up the child views; the id of the first missing one is reported
      var missingId = R.id.icon
      var found: MessageBarBinding? = null
      val icon = ViewBindings.findChildViewById(this, R.id.icon) as ImageView?
      if (icon != null) {
        missingId = R.id.label
        val label = ViewBindings.findChildViewById(this, R.id.label) as TextView?
        if (label != null) {
          // the layout's root is a ConstraintLayout
          this as ConstraintLayout
          found = MessageBarBinding(icon, label)
        }
      }
      binding =
        found
          ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
          )
    }
  }

  /**
   * The icon and text are fixed to the favourites message and overwrite whatever the bar showed
   * before.
   */
  fun show() {
    binding.icon.setImageResource(R.drawable.system_icon_heart_active_primary_30)
    binding.label.text = context.getString(R.string.added_to_favorites_snack_message)

    //show the layout with animation
    alpha = 0f
    // In pixels, not dp, so the slide distance shrinks on denser screens; the bar fades from 0 to
    // 1 and slides to 0 over 200 ms.
    translationY = -10f
    visibility = VISIBLE
    this.animate()
      .setDuration(200)
      .alpha(1f)
      .translationY(0f)
      .setStartDelay(0)
      .withEndAction(MessageBarAnimator(this, 0))
      .start()
  }

  /** Hides the bar at once, as its fade after show() ends: it keeps its space. */
  fun hide() {
    animate().cancel()
    MessageBarAnimator(this, 1).run()
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

}
