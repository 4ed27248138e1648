/*
 * Plays a given translate animation on the order bottom sheet, chosen by caseId; case 0 also
 * records the sheet's height on the activity.
 */
package app.order

import android.view.animation.TranslateAnimation
import com.app.tgtg.activities.orderview.OrderActivity

class AnimationRunnable(
    private val activity: OrderActivity,
    private val animation: TranslateAnimation,
    private val caseId:Int
) : Runnable {
    override fun run() {
        when(caseId) {
            0->{
                activity.binding.orderBottomSheet.orderBottomSheet.startAnimation(animation)
                // This stores the sheet's pixel height in retryCount, which OrderRunnable case 0
                // later uses as the list's bottom padding.
                activity.retryCount =
                    activity.binding.orderBottomSheet.orderBottomSheet.height
            }
            else->{
                activity.binding.orderBottomSheet.orderBottomSheet.startAnimation(
                    animation
                )
            }
        }
    }
}
