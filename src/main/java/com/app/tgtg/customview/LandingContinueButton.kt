/*
 * Builds a landing continue button while it is constructed. It reads an action type from XML
 * attributes and asks `LandingButtonHelper` for that type's icon, text style, label and
 * background. These go onto one centered `TextView` child that is made non-clickable and
 * non-focusable, so touches go to this outer layout. `startAnimation` makes the view visible
 * first, so a hidden button can be animated in.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import colors.ContextColors
import enums.EnumMapper
import app.di.StyleableIds
import styling.TextViewStyler
import app.checkout3.LandingButtonHelper
import extensions.dpToPx

class LandingContinueButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, R.style.rounded_button) {

    init {
        // Action types are kept as 1-based ordinals; 1 is the first type.
        val actionType = attrs?.let {
            val ta = getContext().obtainStyledAttributes(it, StyleableIds.landingContinueButton)
            val result = with(ta) {
                if (hasValue(0)) {
                    EnumMapper.values(3)[getInt(0, 0)]
                } else {
                    1
                }
            }
            // The `TypedArray` is recycled after its value is read and before the helpers use the
            // result.
            ta.recycle()
            result
        } ?: 1

        val iconId = LandingButtonHelper.getButtonIcon(actionType)
        val iconDrawable = ContextColors.getDrawable(context, iconId)
        // Bounds must be set by hand, because `setCompoundDrawables` draws at the drawable's
        // current bounds. Here the icon is an 18 dp square converted to pixels.
        val size = 18.dpToPx
        iconDrawable?.setBounds(0, 0, size, size)

        val button = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            background = null
            isClickable = false
            isFocusable = false
            // Zero minimums let the text shrink to its content inside the rounded container.
            minWidth = 0
            minHeight = 0
            TextViewStyler.applyStyle(this, LandingButtonHelper.getButtonStyle(actionType))
            setText(LandingButtonHelper.getButtonLabel(actionType))
            setCompoundDrawables(iconDrawable, null, null, null)
            // This padding is raw pixels, not dp.
            compoundDrawablePadding = 40
        }
        addView(button)
        val backgroundRes = LandingButtonHelper.getButtonBackground(actionType)
        // A helper result of 0 or less keeps the background from the `rounded_button` default
        // style.
        if (backgroundRes > 0) {
            background = ContextColors.getDrawable(context, backgroundRes)
        }
    }

    override fun startAnimation(animation: Animation?) {
        visibility = View.VISIBLE
        super.startAnimation(animation)
    }
}
