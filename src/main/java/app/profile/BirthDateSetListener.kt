/*
 * Handles the date picked in the birth date dialog. It shows a display-formatted date in the
 * profile header row, passes the date to the activity as a yyyy-MM-dd string, and records a save
 * analytics event for the birthday field.
 */
package app.profile

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.customview.MenuItemView
import animation.DateFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BirthDateSetListener(val profileActivity: ProfileActivity) :
    DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {

        val dateText = DateFormatter.formatDisplayDate(year, month, day)

        (profileActivity.binding.headerBox as MenuItemView).subTitle = dateText

        val formattedBirthDate = Calendar.getInstance().run {
            // The month is the picker's zero-based value, which Calendar.set also expects; for
            // example, 1990, 0, 15 formats as 1990-01-15, and Locale.US keeps the digits ASCII.
            this.set(year, month, day)
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(this.time)
        }

        profileActivity.updateBirthDate(formattedBirthDate, null)

        profileActivity.viewModel.trackEvent(
            TrackingEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE,
            mapOf(AnalyticsKey.SCREEN to "birthday")
        )
    }

}
