package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of privacy_action; f is the root, which the e-mail popup is shown over. */
class PrivacyActionBinding private constructor(
    @JvmField val f: ConstraintLayout,
    @JvmField val btnBack: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val btnAction: Button,
) {
    val root: ConstraintLayout get() = f

    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PrivacyActionBinding {
            val view = inflater.inflate(R.layout.privacy_action, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return PrivacyActionBinding(
                view as ConstraintLayout,
                find(R.id.btnBack),
                find(R.id.tvTitle),
                find(R.id.btnAction),
            )
        }
    }
}
