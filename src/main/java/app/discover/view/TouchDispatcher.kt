/*
 * Routes touch events by type. Type 0 hands the event to a carousel's gesture detector, and type 1
 * passes everything through. Any other type handles tap-ups on a DropdownView and marks a tap as
 * repeated when it follows the previous tap-up within 300 ms.
 */
package app.discover.view

import android.view.MotionEvent
import android.view.View
import com.braze.ui.BrazeFeedFragment
import dropdown.DropdownView

class TouchDispatcher(val type : Int, val target : Any) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (type) {
            0 -> {
                try {
                    // Returns the detector's verdict; a NullPointerException is swallowed and
                    // falls through to false.
                    return (target as CarouselBucketView).mDetector.onTouchEvent(event!!)
                } catch (e: NullPointerException) {
                }
                return false
            }
            1 -> {
                // The feed's own touch handling is private to the Braze UI library, so the event
                // goes on to the view.
                return false
            }
            else -> {
                if(event!!.action == MotionEvent.ACTION_UP){
                    val current = System.currentTimeMillis()
                    val timeElapsed = current-(target as DropdownView).lastTouchUpTime
                    // A negative gap, from a clock set back, also counts as not repeated. Example:
                    // tap-ups at 800 ms and 1000 ms give a 200 ms gap, so the flag stays true for
                    // handleTap.
                    if(timeElapsed < 0 || timeElapsed > 300){
                        (target as DropdownView).isRepeatedTap = false
                    }
                    // The earlier cast narrows target to DropdownView, so this call compiles
                    // without another cast.
                    target.handleTap()
                    (target as DropdownView).isRepeatedTap = true
                    (target as DropdownView).lastTouchUpTime = System.currentTimeMillis()
                }
                // Returns false, so the dropdown view still receives the event.
                return false
            }
        }
    }
}
