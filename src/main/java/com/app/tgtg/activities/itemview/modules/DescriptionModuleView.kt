/*
 * Shows an item's description section: on creation it inflates item_view_description into itself
 * and resolves the child views it needs into a DescriptionModuleBinding, throwing on the first
 * required view that is missing. The owner reads and fills the views through binding, can set
 * trackEvent to receive analytics events, and uses createTagView to build tag labels.
 * descriptionLineCount starts at 0 and is left for the owner to update.
 */
package com.app.tgtg.activities.itemview.modules

import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.discover3.BaseItemView
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import app.databinding.DescriptionModuleBinding
import app.discover.view.DimensionUtils
import drawables.DrawableUtils

class DescriptionModuleView(context: Context, attrs: AttributeSet?) :
    BaseItemView(context, attrs) {

    var descriptionLineCount: Int = 0

    /* Binding */
    var binding: DescriptionModuleBinding

    /* TrackEvent */
    var trackEvent: ((event: TrackingEvent, properties: Map<AnalyticsKey, Any?>) -> Unit)? =
        null

    init {
        // Inflated with this as parent but not attached, so the layout params come from this view;
        // it is then added explicitly before the binding is built.
        val rootView =
            LayoutInflater.from(this.context).inflate(R.layout.item_view_description, this, false)
        addView(rootView)
        // binding has no initializer, so it must be assigned here in init before anything reads
        // it.
        binding = bindViews(rootView)
    }

    // Looks up every required child view in order and fails on the first one that is missing.
    private fun bindViews(view: View): DescriptionModuleBinding {
        // Returning Nothing lets the throw sit on the right side of ?:, so each lookup result is
        // typed as non-null. The message uses the full resource name, in the form package:id/name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val allergensBtn = ViewBindings.findChildViewById(view, R.id.allergensBtn) as ConstraintLayout?
            ?: missingView(R.id.allergensBtn)
        // Views checked only for presence have their results discarded, but the layout must still
        // contain them or inflation fails here.
        ViewBindings.findChildViewById(view, R.id.allergensIcon) as ImageView? ?: missingView(R.id.allergensIcon)
        val attachmentBtn = ViewBindings.findChildViewById(view, R.id.attachmentBtn) as ConstraintLayout?
            ?: missingView(R.id.attachmentBtn)
        ViewBindings.findChildViewById(view, R.id.attachmentIcon) as ImageView? ?: missingView(R.id.attachmentIcon)
        ViewBindings.findChildViewById(view, R.id.attachmentText) as TextView? ?: missingView(R.id.attachmentText)
        ViewBindings.findChildViewById(view, R.id.bottomTabText) as TextView? ?: missingView(R.id.bottomTabText)
        val description = ViewBindings.findChildViewById(view, R.id.description) as TextView?
            ?: missingView(R.id.description)
        // Throws a ClassCastException if the layout's root is not a RelativeLayout.
        val root = view as RelativeLayout
        ViewBindings.findChildViewById(view, R.id.descriptionLayout) as LinearLayout? ?: missingView(R.id.descriptionLayout)
        val genericDescription = ViewBindings.findChildViewById(view, R.id.genericDescription) as TextView?
            ?: missingView(R.id.genericDescription)
        val genericDescriptionLayout = ViewBindings.findChildViewById(view, R.id.genericDescriptionLayout) as LinearLayout?
            ?: missingView(R.id.genericDescriptionLayout)
        val genericManufacturerDescriptionLayout =
            ViewBindings.findChildViewById(view, R.id.genericManufacturerDescriptionLayout) as TextView?
                ?: missingView(R.id.genericManufacturerDescriptionLayout)
        val itemDescriptionLayout = ViewBindings.findChildViewById(view, R.id.itemDescriptionLayout) as RelativeLayout?
            ?: missingView(R.id.itemDescriptionLayout)
        val readMoreChevron = ViewBindings.findChildViewById(view, R.id.readMoreChevron) as ImageView?
            ?: missingView(R.id.readMoreChevron)
        // Separators and spacer views are looked up as plain View, so any view type with these ids
        // passes.
        ViewBindings.findChildViewById<View>(view, R.id.separator1) ?: missingView(R.id.separator1)
        ViewBindings.findChildViewById<View>(view, R.id.separator2) ?: missingView(R.id.separator2)
        ViewBindings.findChildViewById<View>(view, R.id.separator3) ?: missingView(R.id.separator3)
        val smileyReportBtn = ViewBindings.findChildViewById(view, R.id.smileyReportBtn) as ConstraintLayout?
            ?: missingView(R.id.smileyReportBtn)
        ViewBindings.findChildViewById(view, R.id.smileyReportIcon) as ImageView? ?: missingView(R.id.smileyReportIcon)
        ViewBindings.findChildViewById(view, R.id.smileyReportText) as TextView? ?: missingView(R.id.smileyReportText)
        ViewBindings.findChildViewById(view, R.id.title) as TextView? ?: missingView(R.id.title)
        val typeLayout = ViewBindings.findChildViewById(view, R.id.typeLayout) as LinearLayout?
            ?: missingView(R.id.typeLayout)
        ViewBindings.findChildViewById<View>(view, R.id.view) ?: missingView(R.id.view)
        ViewBindings.findChildViewById<View>(view, R.id.view1) ?: missingView(R.id.view1)

        // Arguments are positional, so this order must match the DescriptionModuleBinding
        // constructor: eleven views with root fourth.
        return DescriptionModuleBinding(
            allergensBtn,
            attachmentBtn,
            description,
            root,
            genericDescription,
            genericDescriptionLayout,
            genericManufacturerDescriptionLayout,
            itemDescriptionLayout,
            readMoreChevron,
            smileyReportBtn,
            typeLayout
        )
    }

    fun createTagView(title: String): TextView {
        // Wrapping the context with Body2_Bold_Black makes that style the theme the new TextView
        // takes its default attributes from.
        return TextView(ContextThemeWrapper(context, R.style.Body2_Bold_Black)).apply {
            // The params are LinearLayout.LayoutParams, made for a LinearLayout parent; the 8 dp
            // end margin is converted to pixels, so tags placed in a row are spaced apart.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = DimensionUtils.dpToPx(8)
            }
            background =
                DrawableUtils.getDrawable(context, R.drawable.item_view_tag_background)
            text = title
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
