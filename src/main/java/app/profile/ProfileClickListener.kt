/*
 * Dispatches a view click by a code fixed at construction. The home and work codes open the
 * activity's address editor and log a screen event, and the back code forwards to the back-press
 * dispatcher. The birth date code opens a date picker seeded from the stored birth date. In that
 * picker, BirthDateSetListener receives the chosen date, a ProfileDialogClickListener on the
 * neutral button clears it, and the dialog itself handles OK and Cancel.
 */
package app.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import app.address.UserAddressType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * Click listener for the profile screen's birth date row, back button and address rows
 */
class ProfileClickListener(
    private val profileActivity: ProfileActivity,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        val screenKey = AnalyticsKey.SCREEN

        when (clickType) {
            CONTAINER_HOME -> {
                profileActivity.editAddress(UserAddressType.HOME)
                profileActivity.viewModel.trackEvent(
                    TrackingEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(screenKey to "poi_home")
                )
            }

            CONTAINER_WORK -> {
                profileActivity.editAddress(UserAddressType.WORK)
                profileActivity.viewModel.trackEvent(
                    TrackingEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(screenKey to "poi_work")
                )
            }

            CONTAINER_BACK -> {
                // Going through the dispatcher lets any registered back callbacks run instead of
                // the activity finishing directly.
                profileActivity.onBackPressedDispatcher.onBackPressed()
            }

            CONTAINER_BIRTHDATE -> {

                // A null birth date is treated like an empty one, so the picker starts on today's
                // date.
                var birthday = profileActivity.viewModel.userRepository.currentUser().birthDate ?: ""

                var day: Int
                var month: Int
                var year: Int

                if (birthday.isEmpty()) {
                    val calendar = Calendar.getInstance()
                    day = calendar.get(Calendar.DAY_OF_MONTH)
                    month = calendar.get(Calendar.MONTH)
                    year = calendar.get(Calendar.YEAR)

                } else {
                    // The stored string must be yyyy-MM-dd; any other format makes parse throw
                    // DateTimeParseException, which nothing here catches.
                    val localDate =
                        LocalDate.parse(birthday, DateTimeFormatter.ofPattern("yyyy-MM-dd"))

                    day = localDate.dayOfMonth
                    // java.time months run 1 to 12 but the picker takes Calendar's 0 to 11, so
                    // 1990-03-07 opens at year 1990, month 2, day 7.
                    month = localDate.month.value - 1
                    year = localDate.year

                }

                val datePickerDialog = DatePickerDialog(
                    profileActivity,
                    BirthDateSetListener(profileActivity),
                    year,
                    month,
                    day
                )
                // Caps the selectable range at the current moment, so a future birth date cannot
                // be chosen.
                datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis

                datePickerDialog.setButton(
                    DialogInterface.BUTTON_NEUTRAL,
                    profileActivity.getString(R.string.profile_menu_item_birth_date_dialog_delete_button),
                    ProfileDialogClickListener(
                        ProfileDialogClickListener.ProfileDialogDeleteDateClick,
                        profileActivity
                    )
                )
                // Passing the dialog as its own listener lets DatePickerDialog's onClick handle
                // OK, which is what calls BirthDateSetListener with the chosen date.
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    profileActivity.getString(R.string.profile_menu_item_birth_date_dialog_ok_button),
                    datePickerDialog
                )
                // With the dialog as listener, Cancel closes it without calling the date-set
                // callback.
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    profileActivity.getString(R.string.profile_menu_item_birth_date_dialog_cancel_button),
                    datePickerDialog
                )
                datePickerDialog.show()

                // getButton returns null until the dialog has been shown, so this styling must
                // follow show(); the ?. calls skip any missing button.
                datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                    isAllCaps = false
                }
                datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                    isAllCaps = false
                }
                datePickerDialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.apply {
                    setTextColor(ContextCompat.getColor(profileActivity, R.color.red_40))
                    isAllCaps = false
                }

                // Logged when the picker opens, separately from the save event that
                // BirthDateSetListener sends once a date is chosen.
                profileActivity.viewModel.trackEvent(
                    TrackingEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(screenKey to "birthday")
                )
            }

            // Any other type opens the "other" address
            else -> {
                profileActivity.editAddress(UserAddressType.OTHER)
                profileActivity.viewModel.trackEvent(
                    TrackingEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(screenKey to "poi_other")
                )
            }
        }
    }

    /**
     * Any value other than these four, for instance 4, takes the else branch in onClick.
     */
    companion object {
        const val CONTAINER_BIRTHDATE = 0
        const val CONTAINER_BACK = 1
        const val CONTAINER_HOME = 2
        const val CONTAINER_WORK = 3
    }
}
