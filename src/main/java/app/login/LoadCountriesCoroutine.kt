/*
 * Fetches app settings and posts the sorted country list, or an error event when the list is null
 * or empty.
 */
package app.login

import com.app.tgtg.activities.login.LoginViewModel
import event.Event

suspend fun LoginViewModel.loadCountriesCoroutine() {
    val appSettings = appSettingsApi.getAppSettings()
    if (!appSettings.countries.isNullOrEmpty()) countries.postValue(appSettings.sortedCountries)
    else errors.postValue(Event(RuntimeException("AppSettings has no country list")))
}
