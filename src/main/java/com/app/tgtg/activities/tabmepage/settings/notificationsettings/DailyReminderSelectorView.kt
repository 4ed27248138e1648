package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.discover3.ViewClickListener

/**
 * A weekday of the daily reminder: a tap flips [reminderSelected] (ViewClickListener kind 8) and
 * hands the new value to the callback given to [setOnReminderChanged].
 */
class DailyReminderSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var reminderSelected = false

    init {
        gravity = Gravity.CENTER
        updateSelection(false)
    }

    /** Shows the selected state: green when chosen, grey when not. */
    fun updateSelection(selected: Boolean) {
        reminderSelected = selected
        setBackgroundColor(if (selected) Color.rgb(0, 130, 90) else Color.rgb(200, 200, 200))
        setTextColor(if (selected) Color.WHITE else Color.BLACK)
    }

    fun setOnReminderChanged(callback: (Boolean) -> Unit) {
        setOnClickListener(ViewClickListener(this, 8, callback))
    }
}
