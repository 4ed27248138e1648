/*
 * Runs a layout-time step for several screens, picked by the integer action, once the view tree
 * has measured sizes. The target is cast according to the action, to an activity, a binding or an
 * image view, so it must match. Actions 0 to 3 unregister first and then either derive scroll
 * padding from a measured height or start an entry animation. Any other action treats the view as
 * a BottomFadingScrollView and unregisters only after checking for overflow. Unregistering keeps
 * each step to a single run even though global layout fires repeatedly.
 */
package app.donation

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import app.databinding.SlotLayoutBinding as j4_2
import androidx.constraintlayout.widget.ConstraintLayout
import animation.AnimationCallbacks
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.customview.BottomFadingScrollView
import app.databinding.DetailBaseBinding
import app.databinding.ItemViewBinding
import app.ui.ViewUtils

internal class LayoutListener(
    private val action: Int,
    private val view: ViewGroup,
    private val target: Any
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (action) {
            0 -> {
                // Removed before any work, so the layout pass that the padding change below causes
                // does not re-enter this branch.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val activity = target as DonationActivity
                val answersView = (activity.binding.content as j4_2).c as ConstraintLayout
                // The root height is zero before layout, which is why this runs here rather than
                // when the listener is created.
                ViewUtils.setScrollPadding(answersView, 0, activity.binding.root.height, 7)
                // Slide the content in from below the screen once it is laid out.
                val endDelta = (activity.binding.root.height * 1.5).toFloat()
                // Example: a root height of 800 gives a start offset of 1200 px, which slides up
                // to 0 over 500 ms.
                val animation = TranslateAnimation(0f, 0f, endDelta, 0f).apply {
                    duration = 500
                    setAnimationListener(
                        AnimationCallbacks(
                            DonationCallback(activity, 2),
                            DonationCallback(activity, 3)
                        )
                    )
                }
                // Started after a further 500 ms on a Handler bound to the current thread's
                // looper. The two DonationCallback instances in the listener make the info and
                // image views visible.
                Handler().postDelayed({ (activity.binding.content as j4_2).j().startAnimation(animation) }, 500)
            }

            1 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (target as ItemViewActivity).animateNearByStoresView(true)
            }

            2 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val itemViewBinding = target as ItemViewBinding
                ViewUtils.setScrollPadding(itemViewBinding.itemViewScrollView, 0, itemViewBinding.bottomContainer.height, 7)
            }

            3 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = target as DetailBaseBinding
                ViewUtils.setScrollPadding(binding.scrollView, 0, binding.pickupLayout.height, 7)
            }

            else -> {
                // Hide the cover image when the content overflows the scroll view, so the text gets the room.
                val scrollView = view as BottomFadingScrollView
                // Example: a 600 px view with 20 px top and bottom padding and a 580 px child
                // overflows, since 600 < 620.
                scrollView.getChildAt(0)?.let { child ->
                    if (scrollView.height < child.height + scrollView.paddingTop + scrollView.paddingBottom) {
                        (target as ImageView).visibility = View.GONE
                    }
                }
                // Unlike actions 0 to 3, removal happens after the check, but still within the
                // same callback, so this step also runs only once.
                scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
