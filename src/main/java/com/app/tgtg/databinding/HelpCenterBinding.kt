package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.SlotViewBinding
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of help_center: the toolbar (its title in slot e) that the help-centre fragments set, and their nav host. */
class HelpCenterBinding private constructor(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: SlotViewBinding,
    @JvmField val navHost: FragmentContainerView,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HelpCenterBinding {
            val view = inflater.inflate(R.layout.help_center, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val toolbar = find<LinearLayout>(R.id.toolbar)
            val title = find<TextView>(R.id.tvToolbarTitle)
            return HelpCenterBinding(view as LinearLayout, SlotViewBinding(toolbar, null, null, title, null, 3), find(R.id.navHost))
        }
    }
}
