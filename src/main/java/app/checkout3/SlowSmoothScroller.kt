package app.checkout3

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/** Smooth scroller that moves at 50 ms per inch. */
class SlowSmoothScroller(context: Context) :
    LinearSmoothScroller(context) {
    /**
     * Returns milliseconds per pixel. At 160 dpi, 50 / 160 = 0.3125 ms per pixel, so a 1000 px
     * scroll takes about 312 ms.
     */
    public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 50f / displayMetrics.densityDpi
    }
}
