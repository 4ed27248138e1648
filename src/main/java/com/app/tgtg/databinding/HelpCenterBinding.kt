package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of help_center: the toolbar whose title the help-centre fragments set, and their nav host. */
class HelpCenterBinding private constructor(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: View,
    @JvmField val navHost: FragmentContainerView,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HelpCenterBinding {
            val view = inflater.inflate(R.layout.help_center, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return HelpCenterBinding(view as LinearLayout, find(R.id.toolbar), find(R.id.navHost))
        }
    }
}
