/*
 * Shows a referral card inflated from its binding into this container, and builds referral text in
 * which the user's id is drawn as a badge. formatReferralText places "#" markers around the id
 * while formatting, finds the segment holding the id, then spans it.
 */
package com.app.tgtg.activities.main.fragments.favorites

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import animation.BadgeSpan
import app.databinding.DiscoverUserReferralBinding

internal class UserReferralCardView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {
    lateinit var binding: DiscoverUserReferralBinding

    init {
        binding = DiscoverUserReferralBinding.inflate(LayoutInflater.from(context), this, true)
        // Sets RecyclerView params, full width and wrapped height, when the card is created.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
    }

    companion object {
        @JvmStatic
        fun formatReferralText(userId: Int, refStr: Int, view: UserReferralCardView): SpannableStringBuilder {
            val template = view.context.getString(refStr)
            // The template takes three arguments, so the id comes out between two "#" markers.
            val formatted = String.format(template, "#", userId, "#")
            val id = formatted.split("#").firstOrNull { it.contains(userId.toString()) }
            // Markers become spaces, not nothing, which is why the span below reaches one
            // character past each side of the id. The coerce calls cover an id at either end of
            // the trimmed text.
            val string = formatted.replace("#", " ").trim()
            val spannableString = SpannableStringBuilder()
            // With no segment holding the id, the builder is returned empty rather than holding
            // the plain text.
            if (id != null) {
                // Case-sensitive search from the start, using the first match.
                val idPosition = string.indexOf(id, 0, false)
                spannableString.append(string)
                // The span also covers the space on each side of the id, where the text has one. In
                // "Code  42  here" the id is at 6, so it covers 5 to 9.
                spannableString.setSpan(BadgeSpan(view.context, -4), (idPosition - 1).coerceAtLeast(0), (idPosition + id.length + 1).coerceAtMost(string.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannableString
        }
    }
}
