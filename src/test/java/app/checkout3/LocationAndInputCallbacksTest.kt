/*
 * Exercises two callbacks that are invoked with values of different types.
 * DiscoverLocationCallback branches on its int: case 0 sets the city text, and case 1 takes a Long
 * holding a double's raw bits, restores the radius and writes it with one decimal and " km".
 * InputTextWatcher hides the field's error and passes the trimmed text to its
 * ValueSelectedListener. Blank input is still reported, as an empty string.
 */
package app.checkout3

import android.app.Application
import android.text.SpannableStringBuilder
import android.view.View
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.InputFieldView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationAndInputCallbacksTest {

    /**
     * A getter, so each use fetches the application of the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun locationCallbackShowsTheCityAndTheRadiusFromItsRawBits() {
        val view = DiscoverLocationView(context)
        DiscoverLocationCallback(view, 0).invoke("Copenhagen")
        // Case 1 receives the radius as a double's raw long bits.
        DiscoverLocationCallback(view, 1).invoke(java.lang.Double.doubleToRawLongBits(2.5))
        assertEquals("Copenhagen", view.cityView.text.toString())
        assertEquals(2.5, view.radius, 0.0)
        // The expected text is built with String.format in the default locale, so 2.5 reads "2.5
        // km" where the decimal separator is a dot.
        assertEquals(String.format("%.1f km", 2.5), view.radiusView.text.toString())
    }

    @Test
    fun inputWatcherClearsTheFieldErrorAndReportsTheTrimmedText() {
        val field = InputFieldView(context)
        val reported = ArrayList<String>()
        // The error is made visible first, so the GONE check below shows that the watcher hid it.
        field.showError("Invalid")
        assertEquals(View.VISIBLE, field.errorView.visibility)

        val watcher = InputTextWatcher(field, ValueSelectedListener { reported.add(it) }, 0)
        watcher.invoke(SpannableStringBuilder("  ab "))
        // Whitespace alone trims to "", which is still reported rather than dropped.
        watcher.invoke(SpannableStringBuilder("   "))

        assertEquals(View.GONE, field.errorView.visibility)
        assertEquals(listOf("ab", ""), reported)
    }
}
