/*
 * Checks that MaxWidthLinearLayout's maxHeight caps the measured height under AT_MOST, UNSPECIFIED
 * and EXACTLY height specs. measuredHeight builds a layout with one 100 by 1000 child, sets the
 * limit and measures at an exact width of 400. With a limit of 600, every mode gives 600, even
 * EXACTLY 800. A parent AT_MOST of 500 gives 500, and a limit of 0 leaves the child's 1000 in
 * place.
 */
package app.checkout3

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaxWidthLinearLayoutTest {

    private fun measuredHeight(limit: Int, heightSpec: Int): Int {
        val layout = MaxWidthLinearLayout(RuntimeEnvironment.getApplication())
        // The single child asks for 1000 pixels, more than any limit used, so the cap is what
        // decides the height.
        layout.addView(View(layout.context), LinearLayout.LayoutParams(100, 1000))
        layout.maxHeight = limit
        layout.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), heightSpec)
        return layout.measuredHeight
    }

    @Test
    fun maxHeightBoundsTheHeightOfEverySpecMode() {
        assertEquals(600, measuredHeight(600, MeasureSpec.makeMeasureSpec(800, MeasureSpec.AT_MOST)))
        assertEquals(600, measuredHeight(600, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)))
        assertEquals(600, measuredHeight(600, MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY)))
        // A smaller parent limit still wins, and no limit leaves the content height.
        assertEquals(500, measuredHeight(600, MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST)))
        assertEquals(1000, measuredHeight(0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)))
    }
}
