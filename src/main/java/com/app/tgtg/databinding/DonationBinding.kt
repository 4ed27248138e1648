package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import app.databinding.SlotLayoutBinding
import com.app.tgtg.R

/**
 * The views of activity_donation that DonationActivity's callbacks read: the sliding content
 * (a slot binding: b its root, c the answers layout), the info and image views shown when the
 * slide starts and ends, the back button row, the title and the donate button.
 */
class DonationBinding private constructor(
    @JvmField val root: View,
    @JvmField val content: Any,
    @JvmField val infoView: View,
    @JvmField val imageView: View,
    @JvmField val ibBackContainer: View,
    @JvmField val titleEnd: View,
    @JvmField val btnPositive: View,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DonationBinding {
            val view = inflater.inflate(R.layout.activity_donation, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val content = find<View>(R.id.content)
            return DonationBinding(
                view,
                SlotLayoutBinding(content, find<View>(R.id.answersView), null, null, null, null, null, 15),
                find(R.id.infoView),
                find(R.id.imageView),
                find(R.id.ibBackContainer),
                find(R.id.titleEnd),
                find(R.id.btnPositive),
            )
        }
    }
}
