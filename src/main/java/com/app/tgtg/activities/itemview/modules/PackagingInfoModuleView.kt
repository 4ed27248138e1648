/*
 * Shows a packaging-info row inside an item view. The init block inflates the layout, requires its
 * root to be a RelativeLayout and fails at construction if any required child ID is missing. It
 * keeps the dot, the root and the packaging text in a PriceRowBinding; the title and the plain
 * view are only checked to exist.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.databinding.PriceRowBinding
import app.discover3.BaseItemView
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings

/**
 * packaging view to hold package information
 */
class PackagingInfoModuleView(context: Context, attrs: AttributeSet?) : BaseItemView(context, attrs) {
    /**
     * Lateinit but always assigned in init.
     */
    lateinit var binding: PriceRowBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_package_info, this, false)
        addView(view)

        // Fails with the resource name of a required child view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val dot = ViewBindings.findChildViewById(view, R.id.dot) as TextView? ?: missingView(R.id.dot)
        // The root is cast directly, so a layout with a different root type throws
        // ClassCastException here.
        val root = view as RelativeLayout
        val packagingText = ViewBindings.findChildViewById(view, R.id.packagingText) as TextView? ?: missingView(R.id.packagingText)
        ViewBindings.findChildViewById(view, R.id.title) as TextView? ?: missingView(R.id.title)
        ViewBindings.findChildViewById<android.view.View>(view, R.id.view) ?: missingView(R.id.view)

        // Arguments are passed by position in PriceRowBinding constructor order.
        binding = PriceRowBinding(dot, root, packagingText)
    }
}
