/*
 * Shows a list of NPS rating items as pages of a ViewPager2, with a tab strip when there are
 * several, and relays rating events from the pager's adapter to a parent callback. setRatings must
 * run before any event arrives, since ratingList and parentRatingCallback are lateinit and reading
 * them earlier throws. Closing the only remaining item makes the view animate itself away instead
 * of asking the parent.
 */
package com.app.tgtg.customview.nps_rating_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.viewpager2.adapter.b_2
import androidx.viewpager2.widget.ViewPager2
import animation.AnimatorCallbacks
import app.databinding.HelpCenterBinding
import app.checkout.DelayedAnimationAction
import app.colorspace.ErrorCodeValidator
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import app.discover.view.DimensionUtils
import com.google.android.material.tabs.TabLayoutMediator
import app.nps.NpsItem
import app.nps.NpsRatingAdapter
import app.nps.NpsRatingViewCallback

class NpsRatingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    NpsRatingViewCallback {

    private val binding: HelpCenterBinding

    lateinit var parentRatingCallback: NpsRatingViewCallback

    /**
     * Set when the shrink animation starts; onRatingClosed then ignores further calls, so the
     * animation does not restart.
     */
    var isDismissing = false
    private lateinit var ratingList: ArrayList<NpsItem>

    init {
        // Not attached here; the root is added below with addView.
        val view = LayoutInflater.from(context).inflate(R.layout.nps_rating_root, this, false)
        // Look up the required child views; the id of the first missing one is reported
        var missingId = R.id.aboutTabLayout
        var inflated: HelpCenterBinding? = null
        val tabLayout = ViewBindings.findChildViewById(view, R.id.aboutTabLayout) as TabLayout?
        if (tabLayout != null) {
            missingId = R.id.npsViewPager2
            val pager = ViewBindings.findChildViewById(view, R.id.npsViewPager2) as ViewPager2?
            if (pager != null) {
                inflated = HelpCenterBinding(25, view as LinearLayout, tabLayout, pager)
            }
        }
        if (inflated == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = inflated
        addView(binding.root)
        (binding.npsViewPager2 as ViewPager2).registerOnPageChangeCallback(b_2(5, this))
    }

    override fun onRatingChanged(item: NpsItem, position: Int) {
        parentRatingCallback.onRatingChanged(item, position)
    }

    /**
     * With two or more items the parent handles the close; with one item or none, the view scales
     * and fades to zero over 100 ms and the end action receives the closed position. Example: with
     * 3 items, position 1 goes to the parent.
     */
    override fun onRatingClosed(position: Int) {
        if (!isDismissing) {
            if (ratingList.size > 1) {
                parentRatingCallback.onRatingClosed(position)
            } else {
                isDismissing = true
                binding.root.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setDuration(100L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setListener(AnimatorCallbacks(onEnd = DelayedAnimationAction(this@NpsRatingView, position, 4)))
                    .start()
            }
        }
    }

    fun setRatings(ratingList: List<NpsItem>, position: Int, parentRatingCallback: NpsRatingViewCallback) {
        // Copied, so later changes to the caller's list do not alter the size checked in
        // onRatingClosed; the adapter gets a separate copy.
        this.ratingList = ArrayList(ratingList)
        this.parentRatingCallback = parentRatingCallback

        (binding.npsViewPager2 as ViewPager2).adapter = NpsRatingAdapter(this, ArrayList(ratingList))
        // An out-of-range position, such as 5 with 3 items, is ignored and the pager keeps its
        // current page.
        if (position in 0 until ratingList.size) {
            (binding.npsViewPager2 as ViewPager2).setCurrentItem(position)
        }

        // Several items get one tab per page; a single item hides the tabs and gives the pager 16
        // dp of bottom padding.
        if (ratingList.size > 1) {
            TabLayoutMediator(binding.aboutTabLayout as TabLayout, binding.npsViewPager2 as ViewPager2, ErrorCodeValidator(11)).attach()
        } else {
            (binding.aboutTabLayout as TabLayout).visibility = View.GONE
            (binding.npsViewPager2 as ViewPager2)
                .setPadding(
                    0,
                    0,
                    0,
                    DimensionUtils.dpToPx(16)
                )
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
