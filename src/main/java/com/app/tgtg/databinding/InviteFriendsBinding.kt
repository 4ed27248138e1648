/*
 * Inflates invite_friends and gathers its FrameLayout root and six child views, among them the
 * voucher list and the error view, into fields fixed at construction. inflate is the only way to
 * build one, and it leaves the root unattached, so the caller must place it.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

/** The views of invite_friends that InviteFriendsActivity and its listeners drive. */
class InviteFriendsBinding private constructor(
    @JvmField val root: FrameLayout,
    @JvmField val container: LinearLayout,
    @JvmField val btnBack: ImageView,
    @JvmField val scrollView: ScrollView,
    @JvmField val rvVouchers: RecyclerView,
    @JvmField val tvTerms: TextView,
    @JvmField val errorView: GenericErrorView,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InviteFriendsBinding {
            // No parent is given, so here the root is neither attached nor given layout params.
            val view = inflater.inflate(R.layout.invite_friends, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // A root that is not a FrameLayout throws ClassCastException at the cast, before any
            // child lookup runs.
            return InviteFriendsBinding(
                view as FrameLayout,
                find(R.id.container),
                find(R.id.btnBack),
                find(R.id.scrollView),
                find(R.id.rvVouchers),
                find(R.id.tvTerms),
                find(R.id.errorView),
            )
        }
    }
}
