/*
 * Updates views and state on the owning BrowseMapFragment when handed an Animator, choosing the
 * work by kind. Kinds 2, 4 and 5 make a view visible at zero alpha, kind 3 hides the error view at
 * full alpha, kind 1 cancels marker animation, and kind 0 and the default set the view model's
 * error flag.
 */
package app.browse.listeners

import android.animation.Animator
import android.view.View
import consumer.ActionConsumer

class AnimatorEndListener(
    val owner: BrowseMapFragment,
    val kind: Int
) : ActionConsumer {
    override fun accept(t: Any?) {
        // Every branch casts the argument to Animator without using it, so a null or non-Animator
        // argument throws, and binding!! throws if the binding is null.
        when (kind) {
            0 -> {
                t as Animator
                // The list is hidden and its alpha restored to 1, so it is left gone but fully
                // opaque.
                owner.binding!!.itemList.visibility = View.GONE
                owner.binding!!.itemList.alpha = 1f
                // This clears the pending-refresh flag that BrowseActionLambda kinds 5 and 6 set
                // before refreshMap.
                owner.isPendingRefresh = false
                owner.viewModel.hasError.setValue(true)
            }
            1 -> {
                t as Animator
                owner.markerManager?.cancelAnimation()
            }
            2 -> {
                t as Animator
                owner.binding!!.errorView.alpha = 0.0f
                // Zero alpha with VISIBLE leaves the view shown but transparent, so an animation
                // can raise its opacity from 0.
                owner.binding!!.errorView.visibility = View.VISIBLE
            }
            3 -> {
                t as Animator
                owner.binding!!.errorView.alpha = 1.0f
                owner.binding!!.errorView.visibility = View.GONE
            }
            4 -> {
                t as Animator
                owner.binding!!.locationLayout.alpha = 0.0f
                owner.binding!!.locationLayout.visibility = View.VISIBLE
            }
            5 -> {
                t as Animator
                owner.binding!!.itemList.alpha = 0.0f
                owner.binding!!.itemList.visibility = View.VISIBLE
            }
            else -> {
                t as Animator
                owner.viewModel.hasError.setValue(false)
            }
        }
    }
}
