/*
 * Shows a heart icon made of two stacked image views and switches its look by favorite and
 * sold-out state. The layout is inflated and attached while the view is constructed, and `binding`
 * wraps its `icon` and `iconBackground` children, so `updateIcon` can be called any time after
 * that. `updateIcon` hides the right image when sold out. It then either hands the left image to
 * `FavoriteIconAnimator` on the activity's UI thread, or sets a static heart drawable chosen by
 * active and sold-out.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import app.databinding.ImageViewPair
import app.checkout3.FavoriteIconAnimator
import util.scanForActivity

class FavoriteIconView(
    context: Context,
    attr: AttributeSet?
) : LinearLayout(context, attr, 0) {


    /**
     * The inflated root is added to this view before its children are looked up. If either child
     * is missing, construction throws `NullPointerException` naming that resource instead of
     * leaving a partial binding.
     */
    var binding: ImageViewPair = LayoutInflater.from(context)
        .inflate(R.layout.favorite_icon_view, this, false)
        .apply { addView(this) }
        .let { binding ->
            val leftIcon = ViewBindings.findChildViewById(binding, R.id.icon) as ImageView?
            val rightIcon = ViewBindings.findChildViewById(binding, R.id.iconBackground) as ImageView?
            if (leftIcon != null && rightIcon != null) {
                ImageViewPair(leftIcon, rightIcon)
            } else {
                // When both children are missing, `icon` is the one reported.
                val missingId =
                    if (leftIcon == null) R.id.icon else R.id.iconBackground
                throw NullPointerException("Missing required view with ID: ".plus(binding.resources.getResourceName(missingId)))
            }
        }

    fun updateIcon(isActive: Boolean, shouldAnimate: Boolean, isSoldOut: Boolean) {
        binding.rightImage.visibility = if (isSoldOut.not()) VISIBLE else GONE
        binding.leftImage.run {
            // Animation needs all three: active, `shouldAnimate`, and an activity found from the
            // context. If active and animating but no activity is found, the static active heart
            // is used. An inactive icon never animates.
            if (isActive && shouldAnimate && this@FavoriteIconView.context.scanForActivity() != null) {
                this@FavoriteIconView.context.scanForActivity()?.runOnUiThread(FavoriteIconAnimator(this, isSoldOut))
            } else if (isActive) {
                setBackgroundResource(
                    if (isSoldOut) R.drawable.system_icon_heart_active_neutral_80 else R.drawable.system_icon_heart_active_neutral_10
                )
            } else {
                setBackgroundResource(
                    if (isSoldOut) R.drawable.system_icon_heart_inactive_neutral_80 else R.drawable.system_icon_heart_inactive_neutral_10
                )
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
