package com.app.tgtg.activities.tabmepage.storelogin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics3.EventTrackingManager
import app.order2.UserSession
import app.store.signup.CountryLoader
import app.store.signup.UserDataSubmitter
import app.tracking.AppSettingsApi
import app.tracking.UserRepository
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.UserData
import event.Event

/**
 * The store login and signup flow's state, shared by its fragments (navGraphViewModels): the
 * contact fields, the countries to choose from, and the events its screens observe.
 */
class StoreLoginViewModel(
    appSettingsApi: AppSettingsApi,
    val userRepository: UserRepository,
) : ViewModel() {
    val apiRepository = appSettingsApi
    val userSession = UserSession
    val analytics = EventTrackingManager

    var email: String? = userRepository.getUser().email
    var phoneNumber: String? = userRepository.getUser().phoneNumber
    var phoneCountryCode: String? = userRepository.getUser().phoneCountryCode
    var selectedCountry: Country? = null
    val countries = MutableLiveData<List<Country>?>()

    val navigationEvent = MutableLiveData<Event<Int>>()
    val loadingEvent = MutableLiveData<Event<Boolean>>()
    val actionEvent = MutableLiveData<Event<Int>>()
    val successEvent = MutableLiveData<Event<Boolean>>()
    val errorEvent = MutableLiveData<Event<Throwable>>()

    suspend fun submitUserData(userData: UserData): Result<UserData> = userRepository.updateUser(userData)

    suspend fun saveUserData(userData: UserData) = UserDataSubmitter(this, userData).submit()

    suspend fun loadCountries() = CountryLoader(this).load()

    // The store is set up on the web; the server then marks the account as a business one.
    suspend fun validateStore(): Boolean =
        userRepository.refresh().isSuccess && userRepository.getUserSettings().isBusiness
}
