package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of the profile and side menus: its title, with a sub-title under it that shows only while
 * it holds text (the profile screen writes the birth date there, and clears it).
 */
class MenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val titleView = TextView(context)
    val subTitleView = TextView(context)

    var subTitle: String?
        get() = subTitleView.text?.toString()
        set(value) {
            subTitleView.text = value
            subTitleView.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }

    init {
        orientation = VERTICAL
        isClickable = true
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subTitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        subTitle = null
    }
}
