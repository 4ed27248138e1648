/*
 * Loads the country list into the view model and preselects the country whose ISO code matches the
 * session user's.
 */
package app.store.signup

import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel

class CountryLoader(private val viewModel: StoreLoginViewModel) {
    suspend fun load() {
        try {
            viewModel.apiRepository.getCountries()?.let { englishCountries ->
                for (country in englishCountries) {
                    // The loop does not stop at a match, so if several entries share the ISO code,
                    // the last one becomes the selection.
                    if (country.iso == viewModel.userSession.getUserData().countryIso) {
                        viewModel.selectedCountry = country
                    }
                }
            }
            viewModel.countries.value = viewModel.apiRepository.getCountries()
        } catch (e: Exception) {
        }
    }
}
