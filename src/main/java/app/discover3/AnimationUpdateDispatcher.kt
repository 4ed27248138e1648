/*
 * Routes each animation frame to one of several views, fragments or activities, with kind choosing
 * which property the animated value drives on target. The caller must pair kind with a target of
 * the matching type, because each branch casts target unchecked and a mismatch throws
 * ClassCastException on the first frame. Kinds 0 to 7 expect an Int animated value, while kind 8
 * and every other kind expect a Float.
 */
package app.discover3

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import animations.BottomSheetHost
import app.browse.BrowseFragment
import app.discover.DiscoverFragment
import app.discover.view.AlmostSoldOutView
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.customview.ExpandableTextView
import dropdown.DropdownView
import fading.FadingDrawableView

class AnimationUpdateDispatcher(val kind: Int, val target: Any): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                (target as TextView).setHeight(animation.animatedValue as Int)
            }
            1 -> {
                val view = target as SoldOutStateModuleView
                view.binding.collapsibleContainer.layoutParams.height = animation.animatedValue as Int
                // Changing layoutParams.height alone does not trigger a new measure pass, so the
                // layout request makes each frame's height visible.
                view.binding.collapsibleContainer.requestLayout()
            }
            2 -> {
                (target as BottomSheetHost).bottomSheetBehavior?.setPeekHeight(animation.animatedValue as Int)
            }
            3 -> {
                // Only the bottom padding follows the animation here; the top padding is forced to
                // 0 and the sides are kept.
                val fragment = target as BrowseFragment
                (fragment.binding!!.rootLayout as View).setPadding(
                    (fragment.binding!!.rootLayout as View).paddingLeft,
                    0,
                    (fragment.binding!!.rootLayout as View).paddingRight,
                    animation.animatedValue as Int
                )
            }
            4 -> {
                val fragment = target as DiscoverFragment
                // The top padding is animated while the bottom padding is reset to the fragment's
                // listBottomPadding on every frame.
                fragment.binding!!.bucketList.setPadding(
                    fragment.binding!!.bucketList.paddingLeft,
                    animation.animatedValue as Int,
                    fragment.binding!!.bucketList.paddingRight,
                    fragment.listBottomPadding
                )
                // Scrolling to the first item on each frame keeps the list at its top while its
                // top padding changes.
                fragment.binding!!.bucketList.scrollToPosition(0)
            }
            5 -> {
                (target as OrderActivity).bottomsheetBehavior.setPeekHeight(animation.animatedValue as Int)
            }
            6 -> {
                (target as AlmostSoldOutView).binding.progressBar.progress = animation.animatedValue as Int
            }
            7 -> {
                val temp = target as ExpandableTextView
                val layoutParams = temp.layoutParams
                temp.layoutParams.height = animation.animatedValue as Int
                // Reassigning the same params object through the setter is what requests a new
                // layout for the changed height.
                temp.layoutParams = layoutParams
            }
            8 -> {
                val view = target as FadingDrawableView
                val value = animation.animatedValue as Float
                // Maps a 0 to 1 fraction onto a 0 to 255 alpha, for example 0.5f gives 127.
                view.overlayDrawable.alpha = (255.0f * value).toInt()
                view.overlayAlpha = value
            }
            else -> {
                (target as DropdownView).contentView.alpha = animation.animatedValue as Float
            }
        }
    }
}
