/*
 * Builds one selectable row of the filters sheet, made of a radio button, an icon and a title
 * inflated from filters_radio_button_item. The constructor inflates the row, checks that its views
 * exist, keeps them in binding, hides the icon, sets the title from a string resource and applies
 * the starting state through updateSelection. updateSelection can be called again later to restyle
 * the same row without inflating it anew.
 */
package app.filter.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SettingsFactory
import app.data.DbUtil
import colors.ContextColors
import styling.TextViewStyler
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.internal.managers.k_2

class FilterRadioButton(
    context: k_2,
    @StringRes text: Int,
    isEnabled: Boolean
) : LinearLayout(context, null, 0) {

    val binding: SettingsFactory

    init {
        // Inflating with attachToRoot false and then calling addView makes the inflated root the
        // single child of this LinearLayout.
        val view = LayoutInflater.from(context).inflate(
            R.layout.filters_radio_button_item, this, false
        )
        addView(view)
        // Each child view must exist; the first missing one is reported by its resource name.
        val checked = ViewBindings.findChildViewById(view, R.id.checked) as RadioButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.checked)
            )
        val icon = ViewBindings.findChildViewById(view, R.id.icon) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.icon)
            )
        val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
            )
        // The layout root must be a ConstraintLayout or this cast throws; the later casts of
        // first, second and third rely on the order checked, icon, title passed here.
        binding = SettingsFactory(view as ConstraintLayout, checked, icon, title, 7)
        (binding.second as ImageView).visibility = View.GONE
        (binding.third as TextView).text = resources.getText(text)
        updateSelection(isEnabled)
    }

    fun updateSelection(isEnabled: Boolean) {
        (binding.first as RadioButton).isChecked = isEnabled
        // Selected rows use Body1_Bold_Green with a primary_30 tint on button and icon; unselected
        // rows use Body1_Gray with neutral_40.
        val textStyle = if (isEnabled) R.style.Body1_Bold_Green else R.style.Body1_Gray
        TextViewStyler.applyTextStyle(binding.third as TextView, textStyle)
        val tintColor = if (isEnabled) R.color.primary_30 else R.color.neutral_40
        (binding.first as RadioButton).buttonTintList =
            ColorStateList.valueOf(ContextColors.getColor(context, tintColor))
        DbUtil.tint(
            binding.second as ImageView,
            ColorStateList.valueOf(
                ContextColors.getColor(context, if (isEnabled) R.color.primary_30 else R.color.neutral_40)
            )
        )
    }
}
