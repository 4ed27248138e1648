/*
 * Builds a badge row by inflating item_badge_layout into this LinearLayout and filling its icon,
 * title and optional subtitle from the constructor arguments. Each constructor stores its values
 * and then calls setupViews, which reads those properties. If the layout lacks a required child
 * view, setupViews throws instead of binding.
 */
package app.checkout3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.ImageAndTextsViewHolder
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import colors.ContextColors

class BadgeView : LinearLayout {
    constructor(
        context: Context,
        icon: Int,
        title: String,
        index: Int?
    ) : super(context) {
        // The null initializers of the properties below run before this body, so these assignments
        // are the values setupViews reads.
        this.icon = icon
        this.title = title
        badgeIndex = index
        setupViews()
    }

    constructor(
        context: Context,
        title: String,
        description: String,
        index: Int?
    ) : super(context) {
        this.title = title
        // This variant always shows the filled star icon.
        icon = R.drawable.system_icon_star_filled
        this.description = description
        badgeIndex = index
        setupViews()
    }

    lateinit var binding: ImageAndTextsViewHolder
    var icon: Int? = null
    var title: String? = null
    var badgeIndex: Int? = null
    var description: String? = null

    fun setupViews() {
        // The view is inflated without being attached, and the next line adds it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_badge_layout, this, false)
        addView(view)
        // Id of the first view that is missing from the layout
        var missingId = R.id.ivBadgeIcon
        // Each check first moves missingId to the view it looks up, so the exception names the
        // first absent view. For example, if ivBadgeIcon exists but llBadgeIcon does not,
        // llBadgeIcon is reported. llBadgeIcon is only checked and is not kept in the binding.
        val ivIcon = ViewBindings.findChildViewById(view, R.id.ivBadgeIcon) as ImageView?
        if (ivIcon != null) {
            missingId = R.id.llBadgeIcon
            if (ViewBindings.findChildViewById(view, R.id.llBadgeIcon) as LinearLayout? != null) {
                missingId = R.id.tvCategoryDescription
                val tvDescription = ViewBindings.findChildViewById(view, R.id.tvCategoryDescription) as TextView?
                if (tvDescription != null) {
                    missingId = R.id.tvCategoryTitle
                    val tvTitle = ViewBindings.findChildViewById(view, R.id.tvCategoryTitle) as TextView?
                    if (tvTitle != null) {
                        binding = ImageAndTextsViewHolder(
                            ivIcon,
                            tvTitle,
                            tvDescription,
                        )
                        // Inside run, `this` is the binding, so the badge's own properties need
                        // the qualified this@BadgeView.
                        binding.run {
                            this@BadgeView.icon?.let {
                                binding.image.setImageResource(it)
                                binding.image.visibility = View.VISIBLE
                            }

                            binding.title.text = this@BadgeView.title

                            // Without a description, the subtitle keeps the visibility it was
                            // inflated with.
                            this@BadgeView.description?.let {
                                binding.subtitle.text = it
                                binding.subtitle.visibility = View.VISIBLE
                            }

                            // The first badge gets a highlighted title
                            this@BadgeView.badgeIndex?.let {
                                // A null index, or any value other than 0, keeps the layout's
                                // default title color.
                                if (it == 0) {
                                    binding.title.setTextColor(ContextColors.getColor(context, R.color.primary_30))
                                }
                            }
                        }
                        // Returns once bound, so the throw below runs only after a failed lookup.
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
