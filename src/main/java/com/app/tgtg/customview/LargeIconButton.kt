/*
 * Inflates an icon-and-text layout into itself and fills both from XML attributes. A missing
 * attribute falls back to the store sign-up text and icon.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import app.databinding.LargeIconButtonBinding
import app.di.StyleableIds

class LargeIconButton(
    context: Context,
    attr: AttributeSet?
) : LinearLayout(context, attr, 0, 0) {
    init {
        val binding = LayoutInflater.from(context)
            .let { LargeIconButtonBinding.inflate(it, this, true) }

        // Without attributes, the inflated layout keeps its own text and icon.
        attr?.let {
            context.obtainStyledAttributes(it, StyleableIds.largeIconButton).apply {
                // Index 1 holds the text resource and index 0 the icon. The array is recycled once
                // both are read.
                binding.text.text = this@LargeIconButton.resources.getText(
                    getResourceId(
                        1,
                        R.string.me_menu_tab_title_store_login_sign_up_your_store,
                    ),
                )
                binding.icon.setImageResource(
                    getResourceId(
                        0,
                        R.drawable.system_icon_store_sign_up,
                    ),
                )
            }.recycle()
        }
    }
}
