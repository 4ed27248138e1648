/*
 * Builds an alert row with icon, title and description, where the description can carry a terms
 * link whose clicks go to an in-app span instead of a plain URL span. A divider is hidden when the
 * badge index is zero.
 */
package app.checkout3

import android.app.Activity
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import animation.OfflineUrlSpan
import app.actions.DispatchLambda
import colors.ContextColors
import app.databinding.BaseCategoryItemBinding
import app.discover.view.DimensionUtils
import com.app.tgtg.R

class ReservationAlertView(
  activity: FragmentActivity,
  iconResId: Int,
  title: String,
  description: String,
  badgeIndex: Int?,
  termsAndConditionsUrl: String?,
  isTgtg: Boolean,
  itemId: String,
  storeId: String,
) : LinearLayout(activity) {

  val activity: Activity = activity

  var badgeIndex: Int? = badgeIndex

  /**
   * Builds an alert without a link, so the description is shown as plain text.
   */
  constructor(activity: FragmentActivity, iconResId: Int, title: String, description: String, badgeIndex: Int?) : this(
    activity = activity,
    iconResId = iconResId,
    title = title,
    description = description,
    badgeIndex = badgeIndex,
    termsAndConditionsUrl = null,
    isTgtg = false,
    itemId = "",
    storeId = "",
  )

  init {
    val b = DataBindingUtil.inflate<BaseCategoryItemBinding>(
      LayoutInflater.from(context), R.layout.item_reservation_alert_view_layout, this, true
    )
    b.iconView.setImageResource(iconResId)
    b.titleView.text = title
    with(b.descriptionView) {
      if (termsAndConditionsUrl != null) {
        // The description needs two %s slots that become the anchor's opening and closing tags;
        // "See %sterms%s" turns into "See <a href='url'>terms</a>".
        val spanned = DimensionUtils.toSpanned(String.format(description, "<a href='$termsAndConditionsUrl'>", "</a>"))
        val spannableString = SpannableString(spanned)
        // Link color is neutral_60 when the flag is set, otherwise green_10.
        val linkColor =
          ContextColors.getColor(this@ReservationAlertView.context, if (isTgtg) R.color.neutral_60 else R.color.green_10)
        setLinkTextColor(linkColor)
        val origSpans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
        // Replace every plain URL span with a span that handles the click in the app
        for (urlSpan in origSpans) {
          val off =
            OfflineUrlSpan(activity, DispatchLambda(this@ReservationAlertView, 25, urlSpan), urlSpan.url)
          val spanStart = spannableString.getSpanStart(urlSpan)
          val spanEnd = spannableString.getSpanEnd(urlSpan)
          spannableString.removeSpan(urlSpan)
          // The new span keeps the old span's start and end, so the same text stays clickable.
          spannableString.setSpan(off, spanStart, spanEnd, 0)
        }
        // Without LinkMovementMethod the spans would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        text = spannableString
      } else text = description
    }
    // Checked once at construction: a null or nonzero index keeps the divider, and later changes
    // to badgeIndex do not touch it.
    if (this.badgeIndex == DEFAULT_INDEX) b.dividerView.visibility = View.GONE
  }

  companion object {
    private const val DEFAULT_INDEX = 0
  }

}
