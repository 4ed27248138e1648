package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarBinding
import com.app.tgtg.R

/** The views of store_login: the toolbar the store-login fragments drive, and their nav host. */
class StoreLoginBinding private constructor(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: ToolbarBinding,
    @JvmField val navHost: FragmentContainerView,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): StoreLoginBinding {
            val view = inflater.inflate(R.layout.store_login, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return StoreLoginBinding(view as LinearLayout, ToolbarBinding.bind(find(R.id.toolbar)), find(R.id.navHost))
        }
    }
}
