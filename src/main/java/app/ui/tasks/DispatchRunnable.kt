/*
 * Bundles a target object, an Int and a tag into one Runnable so that several unrelated UI actions
 * share one class. run casts target to the type its tag expects and applies value to it. Tags 0 to
 * 6 reach, in order: a ShapeTreatment position, a BrowseListFragment loading footer, a tooltip
 * popup on ManufacturerItemDetailsActivity, a star pulse on OrderRatingView, a CarouselBucketView
 * advance, an NpsRatingViewHolder close callback and a ContentCardAdapter item refresh. Any other
 * tag sets a SideSheetBehavior state. A target of the wrong type for its tag fails with
 * ClassCastException.
 */
package app.ui.tasks

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import animation.AnimatorCallbacks
import app.banner.ViewVisibilityConsumer
import app.browse.list.BrowseListFragment
import app.databinding.AboutQuizBinding
import app.discover.view.CarouselBucketView
import com.mikepenz.fastadapter.GenericItem as ListItem
import com.mikepenz.fastadapter.ui.items.ProgressItem
import app.model.mapping.OrderRatingView
import app.model.mapping.ScaleAnimatorUpdateListener
import app.nps.NpsRatingViewHolder
import app.popup.PopupAnchorRunnable
import app.shape.ShapeTreatment
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.braze.ui.contentcards.adapters.ContentCardAdapter
import androidx.viewbinding.ViewBindings
import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.Arrays

// tag selects which posted action runs against target
class DispatchRunnable(val target: Any, val value: Int, val tag: Int) :
    Runnable {

    /**
     * Takes the same values in a different order and stores the LinearLayout as target.
     */
    constructor(value: Int, layout: LinearLayout, tag: Int) : this(layout, value, tag)

    override fun run() {
        // The nested checks act as one switch on tag. Each else branch below belongs to the tag
        // tested by its matching if, so tag 0 runs the last branch in the method and any tag
        // outside 0 to 6 runs the first.
        if (tag != 0) {
            if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            if (tag != 5) {
                                if (tag != 6) {
                                    (target as SideSheetBehavior<*>).let { sideSheetBehavior ->
                                        // Settles the held sheet view to state value.
                                        sideSheetBehavior.setState(value)
                                    }
                                } else {
                                    (target as ContentCardAdapter).notifyItemChanged(value)
                                }
                            } else {
                                (target as NpsRatingViewHolder).callback?.onRatingClosed(value)
                            }
                        } else {
                            // Advances the carousel by one and wraps at the end. With 5 items,
                            // value 2 scrolls to 3 and value 4 wraps to 0; value 7 matches neither
                            // test and does nothing.
                            val carousel = target as CarouselBucketView
                            try {
                                val next = value + 1
                                if (next < carousel.discoverCarouselAdapter.discoverCarouselItems.size) {
                                    // smoothScrollToPosition animates the move, and updateDots
                                    // gets the same index so the dots follow the target item.
                                    carousel.binding.recyclerView.smoothScrollToPosition(next)
                                    carousel.updateDots(next)
                                } else if (value == carousel.discoverCarouselAdapter.discoverCarouselItems.size - 1) {
                                    carousel.binding.recyclerView.smoothScrollToPosition(0)
                                    carousel.updateDots(0)
                                }
                            } catch (e: Exception) {
                                // errors while scrolling are ignored
                            }
                        }
                    } else {
                        val ratingView = target as OrderRatingView
                        // The scale peak is built by string concatenation, so value 3 peaks at 1.3
                        // and value 12 at 1.12. value also indexes starViews, so it must be a
                        // non-negative index within that list.
                        val parseFloat = ("1." + value).toFloat()
                        val star: View = ratingView.starViews[value]
                        val scaleUp = ValueAnimator.ofFloat(1.0f, parseFloat)
                        scaleUp.interpolator = OvershootInterpolator()
                        scaleUp.duration = 250L
                        // The two update listeners differ only by their tag argument, 0 for the
                        // rise and 1 for the return, and both act on the same star view.
                        scaleUp.addUpdateListener(ScaleAnimatorUpdateListener(star, 0))
                        val scaleDown = ValueAnimator.ofFloat(parseFloat, 1.0f)
                        scaleDown.interpolator = AccelerateInterpolator()
                        scaleDown.duration = 100L
                        scaleDown.addUpdateListener(ScaleAnimatorUpdateListener(star, 1))
                        val set = AnimatorSet()
                        // Plays the 250 ms overshooting rise fully before the 100 ms accelerating
                        // return to scale 1.
                        set.play(scaleUp).before(scaleDown)
                        val callbacks = AnimatorCallbacks(null, null, 15)
                        // The end action is set on the callbacks object that listens to the whole
                        // set, not to scaleUp or scaleDown alone.
                        callbacks.onEnd = ViewVisibilityConsumer(star, 1)
                        set.addListener(callbacks)
                        set.start()
                    }
                } else {
                    val activity = target as ManufacturerItemDetailsActivity
                    // Inflated with no parent, so the root stays detached until it becomes the
                    // PopupWindow content.
                    val view = activity.layoutInflater.inflate(R.layout.popup_mnu_surprise_level, null, false)
                    // missingId always holds the id about to be looked up, so the exception at the
                    // end names the first required child that was not found.
                    var missingId = R.id.dynamicPricingPopup
                    val dynamicPricingPopup = ViewBindings.findChildViewById(view, R.id.dynamicPricingPopup) as ConstraintLayout?
                    if (dynamicPricingPopup != null) {
                        // The inflated root is assumed to be a FrameLayout, and it fills both root
                        // slots of the binding.
                        val rootLayout = view as FrameLayout
                        missingId = R.id.tooltipRoot
                        val tooltipRoot = ViewBindings.findChildViewById(view, R.id.tooltipRoot) as ConstraintLayout?
                        if (tooltipRoot != null) {
                            missingId = R.id.triangleBottom
                            val triangleBottom = ViewBindings.findChildViewById<View>(view, R.id.triangleBottom)
                            if (triangleBottom != null) {
                                missingId = R.id.triangleTop
                                val triangleTop = ViewBindings.findChildViewById<View>(view, R.id.triangleTop)
                                if (triangleTop != null) {
                                    missingId = R.id.tvBody
                                    val tvBody = ViewBindings.findChildViewById(view, R.id.tvBody) as AppCompatTextView?
                                    if (tvBody != null) {
                                        missingId = R.id.tvTitle
                                        val tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle) as AppCompatTextView?
                                        if (tvTitle != null) {
                                            missingId = R.id.verticalGuideline
                                            val guideline = ViewBindings.findChildViewById(view, R.id.verticalGuideline) as Guideline?
                                            if (guideline != null) {
                                                // Of this binding, only root, titleView and bodyView
                                                // are read below, each cast to its concrete view
                                                // type.
                                                val popupBinding = AboutQuizBinding(
                                                    rootLayout,
                                                    dynamicPricingPopup,
                                                    rootLayout,
                                                    tooltipRoot,
                                                    triangleBottom,
                                                    triangleTop,
                                                    tvBody,
                                                    tvTitle,
                                                    guideline,
                                                    7
                                                )
                                                // Values 1, 2 and 3 choose the low, medium and high
                                                // tooltip texts; any other value leaves the texts
                                                // set in the layout.
                                                when (value) {
                                                    1 -> {
                                                        (popupBinding.titleView as AppCompatTextView).text =
                                                            activity.resources.getString(R.string.mnu_surprise_tooltip_title_low)
                                                        (popupBinding.bodyView as AppCompatTextView).text =
                                                            activity.resources.getString(R.string.mnu_surprise_tooltip_body_low)
                                                    }
                                                    2 -> {
                                                        (popupBinding.titleView as AppCompatTextView).text =
                                                            activity.resources.getString(R.string.mnu_surprise_tooltip_title_medium)
                                                        (popupBinding.bodyView as AppCompatTextView).text =
                                                            activity.resources.getString(R.string.mnu_surprise_tooltip_body_medium)
                                                    }
                                                    3 -> {
                                                        (popupBinding.titleView as AppCompatTextView).text =
                                                            activity.resources.getString(R.string.mnu_surprise_tooltip_title_high)
                                                        (popupBinding.bodyView as AppCompatTextView).text =
                                                            activity.resources.getString(R.string.mnu_surprise_tooltip_body_high)
                                                    }
                                                }
                                                (popupBinding.root as FrameLayout).visibility = View.INVISIBLE
                                                // Width -1 and height -2 are match-parent and
                                                // wrap-content, and the final true makes the window
                                                // focusable.
                                                val window = PopupWindow(popupBinding.root as FrameLayout, -1, -2, true)
                                                window.animationStyle = R.style.PopupWindowAnimation
                                                val infoIcon: ImageView = activity.binding.iconImage
                                                // The icon and content screen positions are captured
                                                // before the window is shown. They go to
                                                // PopupAnchorRunnable, which is posted on the popup
                                                // root so it runs on a later pass of the UI thread's
                                                // queue, after showAsDropDown.
                                                val iconLocation = intArrayOf(0, 0)
                                                activity.binding.iconImage.getLocationOnScreen(iconLocation)
                                                val metrics = DisplayMetrics()
                                                activity.windowManager.defaultDisplay.getMetrics(metrics)
                                                val contentLocation = intArrayOf(0, 0)
                                                activity.binding.contentLayout.getLocationOnScreen(contentLocation)
                                                // Anchors the window to the info icon with x and y
                                                // offsets of -1 and -32 pixels.
                                                window.showAsDropDown(infoIcon, -1, -32, 80)
                                                (popupBinding.root as FrameLayout).post(
                                                    PopupAnchorRunnable(
                                                        window,
                                                        popupBinding,
                                                        contentLocation,
                                                        iconLocation,
                                                        infoIcon,
                                                        1
                                                    )
                                                )
                                                // Returning here skips the missing-view exception
                                                // below.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Turns the numeric id into its resource name for the message.
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            } else {
                val fragment = target as BrowseListFragment
                // The footer is always emptied first. A disabled ProgressItem is added back only
                // when the binding exists, no swipe refresh is running and value is not 1, so
                // value 1 or a null binding leaves the footer empty.
                fragment.footerAdapter.clear()
                val browseBinding = fragment.binding
                if (browseBinding != null &&
                    !(browseBinding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing &&
                    value != 1
                ) {
                    val item: ListItem = ProgressItem()
                    item.isEnabled = false
                    fragment.footerAdapter.add(Arrays.asList(item))
                }
            }
        } else {
            (target as ShapeTreatment).setPosition(value)
        }
    }
}
