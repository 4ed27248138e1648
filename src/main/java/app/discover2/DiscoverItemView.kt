/*
 * Base for item card views that sizes a card's container so that several cards tile the screen
 * width. resizeToFit works out one pixel width the first time it runs and stores it in the
 * companion's cachedWidth. Every later call, on any instance or subclass, reuses that value.
 * itemContainer must be set before resizeToFit runs, or the !! throws.
 */
package app.discover2

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.discover.view.DimensionUtils
import app.model.DisplayedParameters

abstract class DiscoverItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    open var item: DisplayedParameters? = null
    var favoriteOnClickLister: (() -> Any?)? = null
    var itemContainer: View? = null

    /**
     * Sets the item container width so that a whole number of items fits the scaled
     * screen width. The width is computed once and cached for all instances.
     */
    open fun resizeToFit() {
        val activity: Activity =
            dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.context) as Activity

        var calculatedWidth = cachedWidth

        if (calculatedWidth == -1) {

            // a width where 2-6 items perfectly fit into row
            val widthRanges = intArrayOf(
                DimensionUtils.dpToPx(250),
                DimensionUtils.dpToPx(250),
                DimensionUtils.dpToPx(250),
                DimensionUtils.dpToPx(250),
                DimensionUtils.dpToPx(250)
            )

            val size = Point()
            activity.windowManager
                .defaultDisplay
                .getSize(size)

            val density = activity.resources
                .displayMetrics
                .densityDpi

            // Screens of 360 dpi or less use 1.25 times the screen width, those below 420 dpi use
            // 1.35, and the rest use 1.4. For example, a 1080 px screen at 420 dpi gives a target
            // of 1512.
            val gridWidth = if (density <= 360) {
                size.x * RECYCLER_VIEW_CORRECTION_1
            } else if (density < 420) {
                size.x * RECYCLER_VIEW_CORRECTION_2
            } else {
                size.x * RECYCLER_VIEW_CORRECTION_3
            }

            // adjust the candidate widths step by step until one of them fits
            loop@ while (true) {
                // Each pass checks the counts 2 to 6 in order and moves each candidate width one
                // pixel toward the target. With 250 dp at 750 px and a target of 1512, the count-2
                // candidate goes 750, 751, 752, 753, 754, and 2 × 754 = 1508 is within 5, so 754
                // is chosen. Because the count-2 product moves 2 px per pass, some candidate
                // always comes within 5 and the loop ends.
                for (i in 2..6) {
                    val curr = (i * widthRanges[i - 2]).toDouble()
                    if (Math.abs(curr - gridWidth) < 5) {
                        calculatedWidth = widthRanges[i - 2]
                        break@loop
                    } else if (curr < gridWidth) {
                        widthRanges[i - 2]++
                    } else {
                        widthRanges[i - 2]--
                    }
                }
            }

            cachedWidth = calculatedWidth
        }

        itemContainer!!.run {
            layoutParams.run {
                width = calculatedWidth
                itemContainer!!.layoutParams = this
            }
        }
    }

    companion object {
        internal var cachedWidth: Int = -1

        private const val RECYCLER_VIEW_CORRECTION_1 = 1.25
        private const val RECYCLER_VIEW_CORRECTION_2 = 1.35
        private const val RECYCLER_VIEW_CORRECTION_3 = 1.4
    }
}
