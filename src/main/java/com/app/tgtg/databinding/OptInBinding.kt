/*
 * Inflates the opt-in layout and looks up its seven child views into typed fields, with the
 * ConstraintLayout root as the eighth. The constructor is private, so inflate is the only way to
 * get a binding. Every lookup runs before the binding is built, so a returned binding never holds
 * a missing view.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** The views of opt_in_template that OptInActivity and its handlers drive. */
class OptInBinding private constructor(
    @JvmField val root: ConstraintLayout,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val btnClose: ImageView,
    @JvmField val btnNegative: Button,
    @JvmField val btnPositive: Button,
    @JvmField val description: TextView,
    @JvmField val graphics: ConstraintLayout,
    @JvmField val header: TextView,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OptInBinding {
            // The layout is inflated without a parent, so the root's XML layout params are dropped
            // and the caller must attach the root itself.
            val view = inflater.inflate(R.layout.opt_in_template, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The cast throws a ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return OptInBinding(
                view as ConstraintLayout,
                find(R.id.animation),
                find(R.id.btnClose),
                find(R.id.btnNegative),
                find(R.id.btnPositive),
                find(R.id.description),
                find(R.id.graphics),
                find(R.id.header),
            )
        }
    }
}
