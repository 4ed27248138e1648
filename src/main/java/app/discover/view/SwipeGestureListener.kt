/*
 * Watches flings on a carousel. While auto-scroll is on, it switches off CarouselBucketView's
 * shared flag once a fling covers more than 300 px horizontally at more than 300 px/s.
 */
package app.discover.view

import android.view.GestureDetector
import android.view.MotionEvent

class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
    private val minDistance = 300
    private val minVelocity = 300

    override fun onFling(event1:  MotionEvent, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (CarouselBucketView.autoScrollEnabled) {
            try {
                if ((Math.abs(event2.x - event1.x) > minDistance) && (Math.abs(velocityX) > minVelocity)) {
                    CarouselBucketView.autoScrollEnabled = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Returns false, so the fling is not reported as consumed.
        return false
    }
}
