package app.login

import androidx.lifecycle.j0_2
import com.app.tgtg.activities.login.LoginViewModel
import app.ui.ViewUtils
import event.Event

suspend fun LoginViewModel.loadCountriesCoroutine() {
    val appSettings = appSettingsApi.getAppSettings()
    // An empty country list goes to the error channel instead of being published.
    if (ViewUtils.isNotEmpty(appSettings.countries)) (countries as j0_2<Any?>).i(appSettings.sortedCountries)
    else errorChannel.i(Event(RuntimeException("AppSettings has no country list")))
}
