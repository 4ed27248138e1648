/*
 * Checks CountryAdapter's row colors and tap handling under Robolectric. The adapter gets two
 * countries with "FR" preselected and a callback that records each value it receives. Rows are
 * built through getView with a plain FrameLayout parent, and the text colors, the selected iso and
 * the recorded values are read back after clicks.
 */
package app.editprofile

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountryAdapterTest {

    @Test
    fun onlyTheRowOfTheSelectedIsoIsStyledGreen() {
        val context = RuntimeEnvironment.getApplication()
        // Sets an AppCompat theme on the bare Application before any row is built from this
        // context.
        context.setTheme(R.style.Theme_AppCompat)
        val saved = ArrayList<Boolean>()
        val adapter = CountryAdapter(
            context,
            arrayListOf(Country("DK", "Denmark"), Country("FR", "France")),
            "FR"
        ) { saved.add(it) }
        val parent = FrameLayout(context)

        val denmark = adapter.getView(0, null, parent).findViewById<TextView>(R.id.text)
        val franceRow = adapter.getView(1, null, parent)
        val france = franceRow.findViewById<TextView>(R.id.text)

        assertEquals("France", france.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.green_50), france.currentTextColor)
        assertEquals(ContextCompat.getColor(context, R.color.neutral_80), denmark.currentTextColor)

        // A tap selects the row's country and asks for the save icon.
        franceRow.performClick()
        // A fresh view for row 0 is clicked after the France row. After both taps, selectedIso
        // ends as "DK" and the callback has received true twice.
        adapter.getView(0, null, parent).performClick()
        assertEquals("DK", adapter.selectedIso)
        assertEquals(listOf(true, true), saved)
    }
}
