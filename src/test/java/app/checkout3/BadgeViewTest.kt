/*
 * Checks BadgeView's two constructors: one takes a title, a description and a position, the other
 * a drawable id, a title and a position. At position 0 the title is coloured with primary_30, the
 * description is shown and the filled-star icon is used. At position 1 the title has some other
 * colour. All views are read through the view's binding.
 */
package app.checkout3

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BadgeViewTest {
    /**
     * Wrapping the application in AppTheme lets themed attributes resolve; highlight is resolved
     * once from the same context so text colours can be compared as ints.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val highlight = ContextCompat.getColor(context, R.color.primary_30)

    @Test
    fun onlyTheFirstBadgeHasAHighlightedTitleAndADescriptionShowsUnderIt() {
        val first = BadgeView(context, "Great value", "Most users say so", 0)
        assertEquals("Great value", first.binding.title.text.toString())
        assertEquals(highlight, first.binding.title.currentTextColor)
        assertEquals("Most users say so", first.binding.subtitle.text.toString())
        assertEquals(View.VISIBLE, first.binding.subtitle.visibility)
        // createdFromResId reports which resource the ImageView's drawable was loaded from, since
        // drawables cannot be compared directly.
        assertEquals(R.drawable.system_icon_star_filled, shadowOf(first.binding.image.drawable).createdFromResId)

        val second = BadgeView(context, R.drawable.system_icon_star_filled, "Friendly staff", 1)
        assertEquals("Friendly staff", second.binding.title.text.toString())
        // Only inequality is checked, so any colour other than primary_30 passes for the second
        // badge.
        assertNotEquals(highlight, second.binding.title.currentTextColor)
    }
}
