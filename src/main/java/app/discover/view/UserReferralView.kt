/*
 * Shows a user referral countdown row whose title highlights the remaining time with a badge.
 * setDiscoverRow picks a day or hour string resource from the row's counts and passes it to
 * buildHighlightedText. That function formats the number between '#' markers, turns the markers
 * into spaces and spans the badge over the number.
 */
package app.discover.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import animation.BadgeSpan
import app.databinding.DiscoverUserReferralBinding
import app.mepage.MultiActionLambda
import app.ui.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.activities.tabdiscover.model.buckets.UserReferralBucket

class UserReferralView(context: Context) : BucketView(context) {

    companion object {

        // Formats the string with the number wrapped in '#' markers and highlights the number with a badge span
        fun buildHighlightedText(i: Int, refStr: Int, view: UserReferralView): SpannableStringBuilder {
            val template = view.context.getString(refStr)
            val formatStr = String.format(template, "#", i, "#")
            // For example, a template "Ends in %s%d%s days" with i = 3 formats to "Ends in #3#
            // days" and splits into "Ends in ", "3" and " days". The segment containing "3"
            // becomes the badge text.
            val values = formatStr.split("#")
            val discountWithoutPercentage = values.firstOrNull {
                it.contains(i.toString())
            }
            val text = formatStr.replace("#", " ").trim()
            val spannableStringBuilder = SpannableStringBuilder()

            // The text is appended only inside this block, so when no segment contains the number
            // the result is an empty builder.
            discountWithoutPercentage?.let {
                // Continuing the example, text is "Ends in  3  days" with the number at index 9,
                // so the span runs from 8 to 11 and covers " 3 ", including the spaces left by the
                // markers. The coerce calls keep the span inside the text.
                val startIndexDiscountText = text.indexOf(it)
                spannableStringBuilder.append(text)
                spannableStringBuilder.setSpan(
                    BadgeSpan(view.context, -4),
                    (startIndexDiscountText - 1).coerceAtLeast(0),
                    (startIndexDiscountText + 1 + it.length).coerceAtMost(text.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,

                    )
            }

            return spannableStringBuilder
        }
    }

    var binding: DiscoverUserReferralBinding = DiscoverUserReferralBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        layoutParams = RecyclerView.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {
        if (discoverRow !is UserReferralBucket)
            return
        val remainingDays = discoverRow.days
        val remainingHours = discoverRow.hours
        // Days take priority over hours. For example, 3 days uses the plural days string and
        // exactly 1 day uses the singular. With 0 days and 5 hours the plural hours string is
        // used, and with 0 days and 0 hours the title is empty.
        binding.titleTv.text =
            if (remainingDays > 1) {
                buildHighlightedText(remainingDays, R.string.user_referral_discover_favorites_card_header_days, this)
            } else {
                if (remainingDays == 1) {
                    buildHighlightedText(remainingDays, R.string.user_referral_discover_favorites_card_header_day, this)
                } else {
                    if (remainingHours > 1) {
                        buildHighlightedText(
                            remainingHours,
                            R.string.user_referral_discover_favorites_card_header_hours,
                            this
                        )
                    } else {
                        if (remainingHours == 1) {
                            buildHighlightedText(remainingHours, R.string.user_referral_discover_favorites_card_header_hour, this)
                        } else {
                            SpannableStringBuilder()
                        }
                    }
                }
            }
        ViewUtils.setOnSafeClickListener(this, MultiActionLambda(16, this))
    }
}
