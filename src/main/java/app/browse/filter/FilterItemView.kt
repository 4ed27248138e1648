/*
 * Builds one filter chip whose look is chosen once from type at construction: the
 * browse_filter_item layout is inflated, its three child views are looked up and wrapped in a
 * binding, then the icons and background are set. Only setLabel changes the chip afterwards.
 */
package app.browse.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.LoyaltyStampViewBinding
import colors.ContextColors
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings

class FilterItemView(val type: Int, context: Context): LinearLayout(context, null, 0) {
    private val binding: LoyaltyStampViewBinding

    init {
        // attachToRoot is false, so the inflated root is returned rather than this and is added by
        // hand on the next line; the lookups below search inside that root, and a missing id
        // throws NullPointerException naming the resource.
        val view = LayoutInflater.from(context).inflate(R.layout.browse_filter_item, this, false)
        addView(view)
        val endIcon = ViewBindings.findChildViewById(view, R.id.endIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.endIcon))
        val layout = view as ConstraintLayout
        val label = ViewBindings.findChildViewById(view, R.id.label) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.label))
        val startIcon = ViewBindings.findChildViewById(view, R.id.startIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.startIcon))
        this.binding = LoyaltyStampViewBinding(endIcon, layout, label, startIcon)
        // Type 3 shows only the end icon on the active background, 2 shows no icon, and any other
        // value, such as 0, shows the start icon with update_icon_small; all three share the
        // primary_40 text colour.
        when(type) {
            3 -> {
                endIcon.visibility = View.VISIBLE
                startIcon.visibility = View.GONE
                label.setTextColor(ContextColors.getColor(context, R.color.primary_40))
                layout.setBackgroundResource(R.drawable.bg_filter_btn_active)
            }
            2 -> {
                endIcon.visibility = View.GONE
                startIcon.visibility = View.GONE
                label.setTextColor(ContextColors.getColor(context, R.color.primary_40))
                layout.setBackgroundResource(R.drawable.bg_filter_btn)
            }
            else -> {
                endIcon.visibility = View.GONE
                startIcon.visibility = View.VISIBLE
                startIcon.setImageResource(R.drawable.update_icon_small)
                label.setTextColor(ContextColors.getColor(context, R.color.primary_40))
                layout.setBackgroundResource(R.drawable.bg_filter_btn)
            }
        }
    }

    fun setLabel(text: String) {
        binding.stampNumber.text = text
    }
}
