package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

/** A notification setting's row: its title and a switch whose changes go to [onToggle]. */
class NotificationToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val titleView = TextView(context)
    val switch = SwitchCompat(context)
    var onToggle: ((Boolean) -> Unit)? = null

    /** Setting the state from code does not report it to [onToggle]. */
    var isChecked: Boolean
        get() = switch.isChecked
        set(value) {
            val listener = onToggle
            onToggle = null
            switch.isChecked = value
            onToggle = listener
        }

    init {
        orientation = HORIZONTAL
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        switch.setOnCheckedChangeListener { _, checked -> onToggle?.invoke(checked) }
    }
}
