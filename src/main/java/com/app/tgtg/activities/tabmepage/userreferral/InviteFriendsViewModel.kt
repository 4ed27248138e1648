/*
 * Holds invite-friends state and turns the country ISO code of the repository's user into a
 * readable country name, with a string-resource fallback if the lookup throws.
 */
package com.app.tgtg.activities.tabmepage.userreferral

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics3.EventTrackingManager
import app.tracking.UserRepository
import com.app.tgtg.R
import java.util.Locale

class InviteFriendsViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository
) : ViewModel() {
    val eventTrackingManager = EventTrackingManager
    val mutableCountry = MutableLiveData<String>()
    val country: MutableLiveData<String> = mutableCountry
    val mutableResult = MutableLiveData<Any>()

    fun getCountryName(context: Context): String? {
        return try {
            // A Locale built from only a region lets displayCountry name that country in the
            // default locale; a null countryIso returns null rather than the fallback text.
            userRepository.getUser().countryIso?.let { isoCountryCode ->
                val loc2 = Locale("", isoCountryCode)
                loc2.displayCountry
            }
        } catch (e: Exception) {
            context.getString(R.string.country_unknown)
        }
    }

}
