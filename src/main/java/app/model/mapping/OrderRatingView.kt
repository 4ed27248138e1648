/*
 * Order row that collects a one-to-five star rating or shows a rating already given. The init
 * block inflates the layout, builds the binding from its looked-up children and lists the stars in
 * order, so index i is star i+1. For rated orders, bind shows fixed, unclickable stars. For
 * unrated orders, it wires star clicks to setRating and submit to the activity with ratingItem,
 * starts a Play review request and logs a screen event.
 */
package app.model.mapping

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.databinding.EditDataBinding
import app.discover.view.DimensionUtils
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.utils.setClickAction
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import androidx.viewbinding.ViewBindings

class OrderRatingView(context: OrderActivity, scope: OrderActivity) :
    OrderItemView(context) {

    private val binding: EditDataBinding
    /**
     * All three ratings start at INITIAL_RATING; only the overall score is changed here, by
     * setRating.
     */
    val ratingItem =
        OrderRatingItem(
            Rating(INITIAL_RATING),
            Rating(INITIAL_RATING),
            Rating(INITIAL_RATING))
    /**
     * Set only when bind handles an unrated order; reading it before then throws.
     */
    lateinit var manager: ReviewManager
    /** What the review request delivers, ready for the in-app review. */
    var reviewInfo: ReviewInfo? = null
    /**
     * Five star views, with index 0 being starOne; setRating and bind rely on this order to map a
     * score to stars.
     */
    val starViews: ArrayList<View>

    private fun setRating(rating: Int) {
        ratingItem.overallRating.score = rating

        // Each selected star is posted 10 ms after the previous one, starting at 110 ms: a rating
        // of 3 lights stars at 110, 120 and 130 ms.
        var delay = 100L
        for (position in 0 until rating) {
            delay += 10
            // Lights up the selected stars one after another
            Handler().postDelayed(
                {
                    // Checked when the post runs, not when it was made. Clicking 5 and then
                    // quickly 2 leaves the pending posts for stars 3 to 5 doing nothing, because
                    // the score is then 2.
                    if (position < ratingItem.overallRating.score) {
                        starViews[position].setBackgroundResource(R.drawable.star_selected)
                    }
                }, delay)
        }

        // Stars above the rating are cleared at once, so lowering a rating undoes the earlier
        // highlight without waiting.
        for (position in rating until starViews.size) {
            starViews[position].setBackgroundResource(R.drawable.star_deselected)
        }

        val btnSubmit = binding.btnSubmit
        // The first star click enables submit; later clicks leave it enabled.
        if (!btnSubmit.isEnabled) {
            btnSubmit.isEnabled = true
        }
    }

    init {
        // Inflated without attaching, so the returned root is the layout's own LinearLayout, which
        // the binding takes; it is then added as this view's only child.
        val view: View = LayoutInflater.from(context).inflate(R.layout.order_rating_module_view, this, false)
        addView(view)

        // Finds a required child of the inflated layout or fails with the missing view's resource name
        fun <T : View> requireChild(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        binding = EditDataBinding(
            view as LinearLayout,
            requireChild<Button>(R.id.btnNegative), // @ID/btnNegative
            requireChild<Button>(R.id.btnSubmit), // @ID/btnSubmit
            requireChild<TextView>(R.id.cardName), // @ID/cardName
            requireChild<CardView>(R.id.cardView), // @ID/cardView
            requireChild<ConstraintLayout>(R.id.contentLayout), // @ID/contentLayout
            requireChild<TextView>(R.id.ratingHelperText), // @ID/ratingHelperText
            requireChild<ImageView>(R.id.starFive), // @ID/starFive
            requireChild<ImageView>(R.id.starFour), // @ID/starFour
            requireChild<ImageView>(R.id.starOne), // @ID/starOne
            requireChild<ImageView>(R.id.starThree), // @ID/starThree
            requireChild<ImageView>(R.id.starTwo), // @ID/starTwo
            requireChild<TextView>(R.id.title), // @ID/title
            requireChild<TextView>(R.id.titlePost), // @ID/titlePost
            requireChild<LinearLayout>(R.id.wouldBuyAgainBtns), // @ID/wouldBuyAgainBtns
            requireChild<ImageView>(R.id.wouldBuyAgainIcon), // @ID/wouldBuyAgainIcon
            requireChild<RelativeLayout>(R.id.wouldBuyAgainLayout), // @ID/wouldBuyAgainLayout
            requireChild<TextView>(R.id.wouldBuyAgainNegativeBtn), // @ID/wouldBuyAgainNegativeBtn
            requireChild<TextView>(R.id.wouldBuyAgainPositiveBtn), // @ID/wouldBuyAgainPositiveBtn
            requireChild<TextView>(R.id.wouldBuyAgainTitle), // @ID/wouldBuyAgainTitle
            requireChild<TextView>(R.id.wouldBuyAgainTitlePost)) // @ID/wouldBuyAgainTitlePost
        // Full width with the height wrapping the content, as a RecyclerView row.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
        starViews =
            arrayListOf(
                binding.starOne,
                binding.starTwo,
                binding.starThree,
                binding.starFour,
                binding.starFive)
    }

    companion object {
        const val INITIAL_RATING = 0

        /** A star's click, as ContactUsClickListener hands it on. */
        fun onStarClick(owner: OrderRatingView, view: View) = owner.onStarClick(view)
    }

    /**
     * Maps the clicked star's id to its score; a view with any other id is ignored.
     */
    private fun onStarClick(view: View) {
        when (view.id) {
            R.id.starFive -> setRating(5)
            R.id.starFour -> setRating(4)
            R.id.starOne -> setRating(1)
            R.id.starThree -> setRating(3)
            R.id.starTwo -> setRating(2)
        }
    }

    public override fun bind(order: Order) {
        this.order = order

        // Rated orders show the stored score, which must fit the five stars; a null score throws
        // at the !! below.
        if (order.isRated) {
            val overallRating = order.overallRating!!
            for (i in 0 until overallRating) {
                starViews[i].setBackgroundResource(R.drawable.star_selected)
            }
            for (starView in starViews) {
                starView.isClickable = false
            }
            binding.btnSubmit.visibility = View.GONE
            binding.titlePost.text = context.getString(R.string.order_rating_overall_post_rating)

            // A score of 3 or less shows the helper text and a button that opens order help; a
            // score of 4 or 5 hides the text and adds 24 dp of bottom padding instead.
            if (order.overallRating!! <= 3) {
                binding.ratingHelperText.visibility = View.VISIBLE
                binding.btnNegative.visibility = View.VISIBLE
                binding.btnNegative.setClickAction {
                    (context as OrderActivity).openOrderHelp(this.order)
                }
            } else {
                binding.ratingHelperText.visibility = View.GONE
                val bottomPadding = DimensionUtils.dpToPx(24)
                binding.contentLayout.setPadding(0, 0, 0, bottomPadding)
            }
        } else {
            for (starView in starViews) {
                starView.setClickAction { onStarClick(it) }
            }

            binding.btnSubmit.setClickAction { (context as OrderActivity).submitRating(order, ratingItem) }

            // A new review manager is made on each unrated bind; reviewInfo is set only if the
            // request succeeds and stays null otherwise.
            manager = ReviewManagerFactory.create(context)
            (manager as ReviewManager).requestReviewFlow().addOnCompleteListener { task -> if (task.isSuccessful) reviewInfo = task.result }

            // Logs the rating screen with the order id and a fixed source of Order.
            EventTrackingManager.logEventWithProperties(TrackingEvent.SCREEN_RATE_ORDER,
                mapOf(
                    Pair(AnalyticsKey.ORDER_ID, order.orderId),
                    Pair(AnalyticsKey.SOURCE, "Order")))
        }
    }
}
