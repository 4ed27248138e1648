/*
 * Inflates legal and holds its LinearLayout root, the back button and the six text rows as fields
 * set once in the private constructor, so inflate is the only way to build one. Every listed view
 * must exist in the layout; a layout without one of them never gives a binding.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The rows of legal that LegalActivity hands to app.legal's click listeners. */
class LegalBinding private constructor(
    @JvmField val root: LinearLayout,
    @JvmField val btnBack: ImageView,
    @JvmField val tvTerms: TextView,
    @JvmField val tvDeliveryConditions: TextView,
    @JvmField val tvPrivacy: TextView,
    @JvmField val tvRequestData: TextView,
    @JvmField val tvCookies: TextView,
    @JvmField val tvLicenses: TextView,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LegalBinding {
            val view = inflater.inflate(R.layout.legal, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The LinearLayout cast comes first among the arguments, and after it the rows are
            // looked up in field order, which decides which missing id gets reported.
            return LegalBinding(
                view as LinearLayout,
                find(R.id.btnBack),
                find(R.id.tvTerms),
                find(R.id.tvDeliveryConditions),
                find(R.id.tvPrivacy),
                find(R.id.tvRequestData),
                find(R.id.tvCookies),
                find(R.id.tvLicenses),
            )
        }
    }
}
