/*
 * Inflates contact_us and holds its ScrollView root and fifteen child views as fields set once in
 * the private constructor. Since inflate is the only way to build one, every binding handed out
 * has all of these views present; a layout that lacks one of them never yields a binding.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of contact_us that ContactUsActivity, its callbacks and the attachment handlers drive. */
class ContactUsBinding private constructor(
    @JvmField val root: ScrollView,
    @JvmField val btnBack: ImageView,
    @JvmField val tvSelectedReason: TextView,
    @JvmField val tvSelectedTopic: TextView,
    @JvmField val orderSection: FrameLayout,
    @JvmField val tvSelectedOrder: TextView,
    @JvmField val helperBox: LinearLayout,
    @JvmField val helperBoxTitle: TextView,
    @JvmField val helperBoxText: TextView,
    @JvmField val helperBoxButton: Button,
    @JvmField val followUpView: View,
    @JvmField val etMessage: EditText,
    @JvmField val imagesContainer: LinearLayout,
    @JvmField val ivPickImage: ImageView,
    @JvmField val btnSubmit: Button,
    @JvmField val loadingView: ProgressBar,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContactUsBinding {
            // With a null parent, the root's layout_ attributes in the XML are not turned into
            // layout params, so the caller that places root decides them.
            val view = inflater.inflate(R.layout.contact_us, null, false)
            // Each lookup searches the children of view by id, and T is inferred from the
            // constructor parameter the result is passed to.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Arguments are evaluated top to bottom, so the ScrollView cast is checked before any
            // id; a wrong root type throws ClassCastException before a single lookup runs.
            return ContactUsBinding(
                view as ScrollView,
                find(R.id.btnBack),
                find(R.id.tvSelectedReason),
                find(R.id.tvSelectedTopic),
                find(R.id.orderSection),
                find(R.id.tvSelectedOrder),
                find(R.id.helperBox),
                find(R.id.helperBoxTitle),
                find(R.id.helperBoxText),
                find(R.id.helperBoxButton),
                find(R.id.followUpView),
                find(R.id.etMessage),
                find(R.id.imagesContainer),
                find(R.id.ivPickImage),
                find(R.id.btnSubmit),
                find(R.id.loadingView),
            )
        }
    }
}
