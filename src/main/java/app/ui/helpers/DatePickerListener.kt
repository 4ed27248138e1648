/*
 * Turns a date picked in a DatePickerDialog into two strings, one per SimpleDateFormat, and stores
 * them in two Compose states so both update from one pick.
 */
package app.ui.helpers

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import java.util.Calendar

class DatePickerListener(val dateFormat : SimpleDateFormat,
                         val dateFormatToSend: SimpleDateFormat,
                         val selectedDateText : MutableState<String?>,
                         val selectedDateToSend: MutableState<String?>) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // The month is zero-based, as both the dialog and Calendar use it, so 0 means January.
        // Hour, minute and second keep the current time from getInstance.
        calendar.set(year, month, dayOfMonth)

        selectedDateText.value =  dateFormat.format(calendar.time)

        selectedDateToSend.value = dateFormatToSend.format(calendar.time)
    }
}
