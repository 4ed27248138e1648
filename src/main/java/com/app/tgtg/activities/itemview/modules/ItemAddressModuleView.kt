/*
 * Shows the store address row on the item page: on creation it inflates item_view_address into
 * itself and builds a TextLayoutPair from the address text and the store info layout. Every
 * required child view is looked up first, and a missing one throws a NullPointerException naming
 * its resource.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.discover3.BaseItemView
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import app.databinding.TextLayoutPair

class ItemAddressModuleView(context: Context, attrs: AttributeSet?) :
    BaseItemView(context, attrs) {

    /* Binding */
    var binding: TextLayoutPair

    init {
        // Inflated without attaching and then added by hand, the same way as the other module
        // views.
        val rootView = LayoutInflater.from(this.context).inflate(R.layout.item_view_address, this, false)
        addView(rootView)
        binding = bindViews(rootView)
    }

    // Looks up every required child view in order and fails on the first one that is missing.
    private fun bindViews(view: View): TextLayoutPair {
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // These views are only checked for presence; their results are not kept.
        ViewBindings.findChildViewById<View>(view, R.id.border) ?: missingView(R.id.border)
        ViewBindings.findChildViewById(view, R.id.iconChevron) as ImageView? ?: missingView(R.id.iconChevron)
        ViewBindings.findChildViewById(view, R.id.iconPin) as ImageView? ?: missingView(R.id.iconPin)
        ViewBindings.findChildViewById(view, R.id.infoFields) as LinearLayout? ?: missingView(R.id.infoFields)
        // The cast's result is unused, but it throws if the root is not a RelativeLayout.
        view as RelativeLayout
        val storeAdress = ViewBindings.findChildViewById(view, R.id.storeAdress) as TextView?
            ?: missingView(R.id.storeAdress)
        val storeInfoLayout = ViewBindings.findChildViewById(view, R.id.storeInfoLayout) as RelativeLayout?
            ?: missingView(R.id.storeInfoLayout)

        // Holds the address text first and the info layout second, matching the pair's constructor
        // order.
        return TextLayoutPair(storeAdress, storeInfoLayout)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
