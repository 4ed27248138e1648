/*
 * Shows an item's rating module: a title, an overall rating value inside a bordered badge, an
 * explainer text and a layout for highlight badges. The init block inflates the layout and fails
 * at construction if any required child ID is missing. It keeps seven of the checked views in an
 * ItemRatingBinding. Badges passed to addHighlight are collected in the highlights list in call
 * order.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.ItemRatingBinding
import app.checkout3.BadgeView
import app.discover3.BaseItemView
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings

class ItemRatingModuleView(context: Context, attrs: AttributeSet?) : BaseItemView(context, attrs) {

    /**
     * Holds badges in the order addHighlight receives them, and keeps duplicates as well.
     */
    val highlights = ArrayList<BadgeView>()

    /**
     * Declared lateinit but always assigned in init, so it is ready once construction returns.
     */
    lateinit var binding: ItemRatingBinding

    init {
        // The layout is inflated without attaching so its root takes this view's layout params,
        // then it is added as a child.
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_item_rating, this, false)
        addView(view)

        // Fails with the resource name of a required child view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val badgeLayout = ViewBindings.findChildViewById(view, R.id.badgeLayout) as LinearLayout? ?: missingView(R.id.badgeLayout)
        val explainer = ViewBindings.findChildViewById(view, R.id.explainer) as TextView? ?: missingView(R.id.explainer)
        // llRatingExplainer, ratingIcon, tvTop3Highlights and the plain view are only checked to
        // exist and are left out of the binding.
        ViewBindings.findChildViewById(view, R.id.llRatingExplainer) as LinearLayout? ?: missingView(R.id.llRatingExplainer)
        val moduleTitle = ViewBindings.findChildViewById(view, R.id.moduleTitle) as TextView? ?: missingView(R.id.moduleTitle)
        val overallRatingBadgeBorder = ViewBindings.findChildViewById<android.view.View>(view, R.id.overallRatingBadgeBorder)
            ?: missingView(R.id.overallRatingBadgeBorder)
        val overallRatingBadgeLayout = ViewBindings.findChildViewById(view, R.id.overallRatingBadgeLayout) as LinearLayout?
            ?: missingView(R.id.overallRatingBadgeLayout)
        ViewBindings.findChildViewById(view, R.id.ratingIcon) as ImageView? ?: missingView(R.id.ratingIcon)
        val ratingLayout = ViewBindings.findChildViewById(view, R.id.ratingLayout) as LinearLayout? ?: missingView(R.id.ratingLayout)
        val ratingValue = ViewBindings.findChildViewById(view, R.id.ratingValue) as TextView? ?: missingView(R.id.ratingValue)
        ViewBindings.findChildViewById(view, R.id.tvTop3Highlights) as TextView? ?: missingView(R.id.tvTop3Highlights)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.view) ?: missingView(R.id.view)

        // Arguments are passed by position, matching the ItemRatingBinding constructor order.
        binding = ItemRatingBinding(
            badgeLayout,
            explainer,
            moduleTitle,
            overallRatingBadgeBorder,
            overallRatingBadgeLayout,
            ratingLayout,
            ratingValue
        )
    }

    fun addHighlight(badgeView: BadgeView) {
        // Only records the badge; nothing here adds it to badgeLayout.
        highlights.add(badgeView)
    }
}
