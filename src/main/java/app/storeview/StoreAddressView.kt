/*
 * Shows a store's street address as a full-width row and opens a map app searching for that
 * address when its directions button is tapped. The constructor inflates the layout and fails at
 * once if a required view is missing. bindStore fills in the text and replaces the click handler,
 * so after a rebind the button points at the new store's address.
 */
package app.storeview

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import androidx.viewbinding.ViewBindings
import app.ui.setOnSafeClickListener
import app.databinding.ActivityBinding

class StoreAddressView(context: StoreViewActivity) : StoreInfoView(context) {
    private val binding: ActivityBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.store_view_address, this, false)
        addView(view)
        // A missing child view fails the same way a generated view binding does
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val directionsBtn = ViewBindings.findChildViewById(view, R.id.directionsBtn) as ConstraintLayout? ?: missingView(R.id.directionsBtn)
        val ivAddress = ViewBindings.findChildViewById(view, R.id.ivAddress) as ImageView? ?: missingView(R.id.ivAddress)
        val tvAddress = ViewBindings.findChildViewById(view, R.id.tvAddress) as TextView? ?: missingView(R.id.tvAddress)
        val tvClick = ViewBindings.findChildViewById(view, R.id.tvClick) as TextView? ?: missingView(R.id.tvClick)
        val separator = ViewBindings.findChildViewById(view, R.id.view) as View? ?: missingView(R.id.view)
        binding = ActivityBinding(view as RelativeLayout, directionsBtn, ivAddress, tvAddress, tvClick, separator, 14)
        // RecyclerView layout params let this view be placed directly into a RecyclerView as a
        // full-width, content-height row.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindStore(store: StoreInformation) {
        this.store = store
        (binding.tvAddress as TextView).text = store.storeLocation.address.streetAddress
        (binding.directionsBtn as ConstraintLayout).setOnSafeClickListener {
            // Uri.encode escapes spaces and reserved characters, so "1 Main St" becomes
            // 1%20Main%20St and cannot break the query string.
            val query = Uri.encode(store.storeLocation.address.streetAddress)
            // A geo URI at 0,0 with a q parameter asks the map app that handles it to search for
            // the text; if no app handles ACTION_VIEW for it, startActivity throws
            // ActivityNotFoundException.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$query")))
        }
    }
}
