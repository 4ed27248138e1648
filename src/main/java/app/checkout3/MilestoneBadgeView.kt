/*
 * Builds a badge row from a StoreBadge: it inflates a small layout into itself, finds the icon,
 * label and title views, and fills them from the badge, failing at construction if the layout
 * lacks any of them.
 */
package app.checkout3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.badges.StoreBadge
import app.databinding.ImageAndTextsHolder
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import java.text.NumberFormat

@SuppressLint("SetTextI18n")
class MilestoneBadgeView(context: Context, storeBadge: StoreBadge) : LinearLayout(context) {
    init {
        setUp(context, storeBadge)
    }

    private fun setUp(context: Context, badge: StoreBadge) {
        // Inflated unattached and then added, so the layout becomes this LinearLayout's one child.
        val root: View = LayoutInflater.from(context).inflate(R.layout.store_badge_layout, this, false)
        this.addView(root)

        // Id of the first child view that could not be found
        var missingId = R.id.imBadgeIcon
        val iconView = ViewBindings.findChildViewById(root, R.id.imBadgeIcon) as ImageView?
        if (iconView != null) {
            missingId = R.id.tvBadgeLabel
            val labelView = ViewBindings.findChildViewById(root, R.id.tvBadgeLabel) as TextView?
            if (labelView != null) {
                missingId = R.id.tvCategoryTitle
                val descView = ViewBindings.findChildViewById(root, R.id.tvCategoryTitle) as TextView?
                if (descView != null) {
                    val viewHolder = ImageAndTextsHolder(iconView, labelView, descView)

                    viewHolder.image.setImageResource(badge.icon())
                    viewHolder.title.text = badge.label(context)
                    // The badge value is grouped for the default locale and suffixed with a plus
                    // before going into the title string; 1500 in an English locale gives 1,500+.
                    viewHolder.subtitle.text = resources.getString(badge.title).format("${NumberFormat.getInstance().format(badge.value)}+")
                    return
                }
            }
        }
        // Reached when any of the three lookups fails, naming that view's resource.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
