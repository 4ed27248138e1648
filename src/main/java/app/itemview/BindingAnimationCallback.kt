/*
 * Animation callback for the item view whose kind picks one of two actions: kind 0 reveals the
 * bottom navigation, plus its shadow only when the store is closed; any other kind slides in the
 * fomo banner, but only when the store is open.
 */
package app.itemview

import android.view.View
import android.view.animation.Animation
import animations.OverlayAnimatorListener
import app.databinding.ItemViewBinding
import app.discover.view.dp
import com.app.tgtg.activities.itemview.ItemViewActivity

class BindingAnimationCallback(val activity: ItemViewActivity, val binding: ItemViewBinding, val kind: Int) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        when (kind) {
            0 -> {
                if (!activity.viewModel.isStoreOpen) {
                    binding.bottomNavShadow.visibility = View.VISIBLE
                }
                binding.bottomNavLayout.visibility = View.VISIBLE
            }
            else -> {
                if (activity.viewModel.isStoreOpen) {
                    binding.fomoContent.alpha = 0f
                    // The content starts invisible and shifted 26 dp left, while the layout itself
                    // moves up by 26 dp over 300 ms.
                    binding.fomoContent.translationX = -26.dp().toFloat()
                    binding.fomoLayout.visibility = View.VISIBLE
                    val animator = activity.binding.fomoLayout.animate().translationYBy(-26.dp().toFloat())
                    animator.setListener(OverlayAnimatorListener(activity))
                    animator.setDuration(300L).start()
                }
            }
        }
    }
}
