/*
 * Fills the country list on the edit screen from the sorted country source, and falls back to the
 * plain source if that attempt throws anything. Both paths make the list visible and pass the list
 * and the user's country iso to EditDataActivity.setUpCountryList.
 */
package app.editprofile

import android.view.View
import app.databinding.EditDataBinding
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.model.remote.Country

class CountryListLoader(
    private val activity: EditDataActivity,
    private val binding: EditDataBinding
) {

    suspend fun load() {
        var countrySuccess = false
        try {
            val countryList = activity.viewModel.loadSortedCountries() ?: ArrayList<Country>()
            binding.countryList.visibility = View.VISIBLE
            EditDataActivity.setUpCountryList(
                activity,
                countryList,
                activity.viewModel.userRepository.getUser().countryIso!!
            )
            countrySuccess = true
        } catch (error: Throwable) {
            // any failure falls through to the second country source below
        }
        // This branch runs, for example, when the user has no countryIso, because the !! above
        // throws. Here a missing iso becomes an empty string, and any failure now propagates to
        // the caller.
        if (!countrySuccess) {
            binding.countryList.visibility = View.VISIBLE
            val countryList = activity.viewModel.loadCountries() ?: ArrayList<Country>()
            EditDataActivity.setUpCountryList(
                activity,
                countryList,
                activity.viewModel.userRepository.getUser().countryIso ?: ""
            )
        }

    }
}
