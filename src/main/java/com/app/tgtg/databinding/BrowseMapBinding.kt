/*
 * Inflates browse_map and gathers its views into one object whose fields never change, so callers
 * reach each view without doing their own id lookups. The constructor is private, so inflate is
 * the only way to build one, and every field it fills points at a view of that one inflated tree.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.map.BrowseMapOverlay

/** The browse map screen: the map's container and overlay, the item row and the error card. */
class BrowseMapBinding private constructor(
    @JvmField val root: ConstraintLayout,
    @JvmField val backToMarkerBtn: Button,
    @JvmField val browseMapViewContainer: FrameLayout,
    @JvmField val browseOverlay: BrowseMapOverlay,
    @JvmField val errorActionBtn: Button,
    @JvmField val errorMessage: TextView,
    @JvmField val errorTitle: TextView,
    @JvmField val errorView: LinearLayout,
    @JvmField val itemList: RecyclerView,
    @JvmField val locationLayout: RelativeLayout,
    @JvmField val useLocationBtn: Button,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BrowseMapBinding {
            // Passing false stops the inflater from attaching the view, but a non-null parent
            // still supplies the root's layout params; the next line does the attaching.
            val view = inflater.inflate(R.layout.browse_map, parent, false)
            // If attachToParent is true but parent is null, the safe call skips the add and the
            // view comes back unattached.
            if (attachToParent) parent?.addView(view)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root cast runs before any lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException first.
            return BrowseMapBinding(
                view as ConstraintLayout,
                find(R.id.backToMarkerBtn),
                find(R.id.browseMapViewContainer),
                find(R.id.browseOverlay),
                find(R.id.errorActionBtn),
                find(R.id.errorMessage),
                find(R.id.errorTitle),
                find(R.id.errorView),
                find(R.id.itemList),
                find(R.id.locationLayout),
                find(R.id.useLocationBtn),
            )
        }
    }
}
