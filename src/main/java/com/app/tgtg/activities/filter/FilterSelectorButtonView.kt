package com.app.tgtg.activities.filter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.ui.tasks.FontResolver
import com.app.tgtg.R

/**
 * One option of the filters sheet (a collection day, a diet, a food type). The sheet sets its
 * click listener and tells it whether its option is in the current filters; a selected option is
 * drawn green, an unselected one neutral.
 */
class FilterSelectorButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var optionSelected = false
        private set

    init {
        gravity = Gravity.CENTER
        isClickable = true
        setOptionSelected(false)
    }

    fun setOptionSelected(selected: Boolean) {
        optionSelected = selected
        isSelected = selected
        setBackgroundColor(FontResolver.getColor(resources, if (selected) R.color.green_50 else R.color.neutral_10))
        setTextColor(FontResolver.getColor(resources, if (selected) R.color.neutral_10 else R.color.neutral_80))
    }
}
