/*
 * Turns view-model results into screen updates for the CO2e-saved activity, with one handler made
 * per kind and invoked with that kind's payload. The data path hides the progress indicator,
 * reveals the content, writes the saved amount into the stored user impact and fills each stat
 * text. The loading path shows or hides the indicator. The error path hands the error to the
 * activity and swaps a retryable error for one whose retry opens Discover.
 */
package app.impact

import android.widget.TextView
import androidx.core.view.isVisible
import app.network.ApiError
import uistate.RetryableErrorState as RetryError
import app.order2.AppSettings2 as AppSettings
import app.locale.PriceFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import java.text.NumberFormat

// kind 0 shows the loaded data, 1 toggles the progress indicator, any other value shows an error
class Co2eSavedUiHandler(private val activity: Co2eSavedActivity, private val kind: Int) : (Any?) -> Unit
{
    override fun invoke(value: Any?)
    {
        when (kind)
        {
            0 ->
            {
                // This is an unchecked cast, so a kind 0 handler must only receive a
                // Co2eSavedResponse or it throws ClassCastException.
                value as Co2eSavedResponse
                // Hides the indicator directly, because in LoadCoroutine the data event is posted
                // before loading is set to false.
                activity.progressController.hide()
                with(activity.binding)
                {
                    // Clears any earlier error view, so a reload that follows an error still shows
                    // the data.
                    scrollView.isVisible = true
                    genericError.isVisible = false
                    toolbar.actionButton.isVisible = true
                    val co2eSavedValue = value.co2eSavedValue

                    // Reads the stored user impact, updates it and writes it back, so the stored
                    // value carries the latest saved CO2e amount.
                    val userImpactModel = AppSettings.userImpact()
                    userImpactModel.co2eSaved = co2eSavedValue
                    AppSettings.saveUserImpact(userImpactModel)

                    (inputField.h as TextView).text = if (PriceFormatter.isImperial())
                    {
                        // Converts kilograms to pounds with the factor 2.2046 and truncates toward
                        // zero, so 10.0 kg gives 22.046 and shows as 22.
                        activity.getString(R.string.co2e_saved_lb_value).format((co2eSavedValue * 2.2046).toInt())
                    }
                    else
                    {
                        // The metric branch passes the raw value unchanged to the kg string's
                        // format pattern.
                        activity.getString(R.string.co2e_saved_kg_value).format(co2eSavedValue)
                    }

                    (electricity.f as TextView).text = activity.getString(R.string.co2e_saved_electricity_value).format(value.savedElectricity?.value)
                    (electricity.f as TextView).contentDescription = activity.getString(R.string.voice_over_co2e_saved_electricity_value).format(value.savedElectricity?.value)

                    (smartphone.f as TextView).text = NumberFormat.getInstance().format(value.savedSmartPhoneCharges?.value)
                    (coffee.f as TextView).text = NumberFormat.getInstance().format(value.savedCupsOfCoffee?.value)

                    // Picks the shower text by which unit is zero: minutes only when hours is 0,
                    // hours only when minutes is 0, and both otherwise; with 0 h and 0 min the
                    // minutes branch wins.
                    if (value.savedHotShower?.valueHour == 0)
                    {
                        (hotShower.f as TextView).text = activity.getString(R.string.co2e_saved_phone_charges_value_minutes).format(value.savedHotShower?.valueMinute)
                        (hotShower.f as TextView).contentDescription = activity.getString(
                            if (value.savedHotShower?.valueMinute!! > 1) R.string.voice_over_minutes else R.string.voice_over_minute
                        ).format(value.savedHotShower?.valueMinute)
                    }
                    else if (value.savedHotShower?.valueMinute == 0)
                    {
                        (hotShower.f as TextView).text = activity.getString(R.string.co2e_saved_phone_charges_value_hours).format(value.savedHotShower?.valueHour)
                        (hotShower.f as TextView).contentDescription = activity.getString(
                            if (value.savedHotShower?.valueHour!! > 1) R.string.voice_over_hours else R.string.voice_over_hour
                        ).format(value.savedHotShower?.valueHour)
                    }
                    else
                    {
                        (hotShower.f as TextView).text = activity.getString(R.string.co2e_saved_phone_charges_value_hours_and_minutes).format(
                            value.savedHotShower?.valueHour,
                            value.savedHotShower?.valueMinute
                        )

                        // Each unit picks its spoken string on its own, and a value above 1 uses
                        // the plural, so 1 h 30 min reads singular hour and plural minutes, joined
                        // by a space.
                        val hours = activity.getString(
                            if (value.savedHotShower?.valueHour!! > 1) R.string.voice_over_hours else R.string.voice_over_hour
                        ).format(value.savedHotShower?.valueHour)
                        val minutes = activity.getString(
                            if (value.savedHotShower?.valueMinute!! > 1) R.string.voice_over_minutes else R.string.voice_over_minute
                        ).format(value.savedHotShower?.valueMinute)
                        (hotShower.f as TextView).contentDescription = "$hours $minutes"
                    }
                }
            }
            1 ->
            {
                // A null payload is skipped and leaves the indicator as it is, while any
                // non-Boolean payload throws here.
                val loading = value as Boolean?
                if (loading != null)
                {
                    when
                    {
                        loading == true -> activity.progressController.show(activity.binding.root)
                        else -> activity.progressController.hide()
                    }
                }
            }
            else ->
            {
                // The error kind expects an ApiError, and the cast throws for anything else.
                value as ApiError
                // A retryable error is rebuilt instead of passed through, so its retry always
                // becomes a kind 0 CoroutineNavigator, whatever action it carried.
                when (value is RetryError)
                {
                    true -> activity.apply { handleError(RetryError(CoroutineNavigator(activity, 0))) }
                    else -> activity.apply { handleError(value) }
                }
            }
        }
    }
}
