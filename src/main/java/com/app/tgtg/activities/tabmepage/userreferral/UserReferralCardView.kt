/*
 * A LinearLayout card that inflates the referral layout into itself, plus a helper that draws the
 * campaign number from a string resource inside a badge span.
 */
package com.app.tgtg.activities.tabmepage.userreferral

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import animation.BadgeSpan
import app.databinding.OptInTemplateBinding
import com.app.tgtg.R

class UserReferralCardView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, DEFAULT_STYLE) {

    /**
     * The layout is inflated without attaching, then handed to addView, so it becomes a child of
     * this card and the binding wraps it.
     */
    val binding: OptInTemplateBinding =
        OptInTemplateBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.user_referral_card_view, this, false)
                .also(::addView)
        )

    var onUserReferralCardClicked: (() -> Unit)? = null

    companion object {
        const val DEFAULT_STYLE = 0

        @JvmStatic
        fun buildHighlightedText(
            referralCampagin: Int,
            refStr: Int,
            view: UserReferralCardView,
        ): SpannableStringBuilder {
            // For a resource like "Give %s%d%s meals" and campaign 3, the text is "Give #3#
            // meals". The badge segment is "3" and regularText is "Give  3  meals", where indexOf
            // gives 6. After the leading space the span runs from 6 to 9, covering " 3 ", so the
            // badge has a space on each side.
            val badgeCampaignText =
                String.format(view.context.getString(refStr), "#", referralCampagin, "#")
            val badgeString =
                badgeCampaignText.split("#").firstOrNull { it.contains(referralCampagin.toString()) }
            val regularText = badgeCampaignText.replace("#", " ").trim()
            return SpannableStringBuilder().apply {
                // If no segment holds the number, the builder is returned empty.
                badgeString?.let {
                    val offsetBadgeIndex = regularText.indexOf(it)
                    append(" ")
                    append(regularText)
                    setSpan(
                        BadgeSpan(
                            view.context,
                            -6
                        ),
                        offsetBadgeIndex,
                        minOf(offsetBadgeIndex + it.length + 2, length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }
}
