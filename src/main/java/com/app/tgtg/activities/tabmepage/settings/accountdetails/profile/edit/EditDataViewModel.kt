/*
 * Holds the editable profile state for the account-detail screens and calls the user repository to
 * refresh, update and delete. Screens read results through read-only LiveData getters. These
 * return the same objects as the public mutable fields, so helpers that receive this view model
 * can post to them directly. Failures from refresh, update, deletion and email change all go to
 * mutableErrorMessage, while a successful update sets success. saveChanges runs the save flow: it
 * locks editing, shows loading, runs the caller's edits, sends the repository's user, then clears
 * loading when the coroutine ends.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.editprofile.EmailChangeRequester
import app.editprofile.EmailStatusLoader
import app.email.EmailSaveStatus
import app.email.EmailStatusSource
import app.email.EmailStatusWithSource
import app.analytics3.AnalyticsKey
import app.tracking.AppSettingsApi
import app.tracking.UserRepository
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserGender
import app.address.UserAddressType
import kotlinx.coroutines.launch

class EditDataViewModel(
    private val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    private val appRepository: AppSettingsApi
) : ViewModel() {
    /**
     * Plain mutable fields, not LiveData, so changing them notifies no observer; this class itself
     * never reads them.
     */
    var email = ""
    var phone = ""
    var name = ""
    var gender: UserGender? = null
    var dietaryPreferences: DietaryPreferences? = null

    /**
     * The LiveData is created on the first read of eventTracker.value, not when the view model is
     * built.
     */
    val eventTracker = lazy { MutableLiveData<TrackingEvent>() }

    val eventTrackingManager = EventTrackingManager

    val mutableSaveStatus = MutableLiveData<EmailSaveStatus>()
    val mutableError = MutableLiveData<EmailStatusWithSource>()
    val mutableLoading = MutableLiveData<Boolean>()
    val verifyEmailSent = MutableLiveData<Boolean>()
    val mutableErrorMessage = MutableLiveData<Throwable>()
    val mutableIsEditable = MutableLiveData<Boolean>()
    private val mutableSuccess = MutableLiveData<Boolean>()

    // Taken once: the selected address's country when one exists, else the user's country
    val countryIso: String? =
        if (this.selectedAddress != null) this.selectedAddress?.country
        else userRepository.currentUser().countryIso

    /**
     * Read from the saved state on every access, so it is null when the screen was opened without
     * an ADDRESS_TYPE entry.
     */
    val addressType: UserAddressType?
        get() = savedStateHandle.get<UserAddressType>("ADDRESS_TYPE")

    val userAddresses: List<UserAddress>?
        get() = userRepository.currentUser().userAddresses

    /**
     * Picks the first of the current user's addresses whose type equals addressType. With a null
     * addressType it matches only an address whose type is also null, and with no address list it
     * is null.
     */
    val selectedAddress: UserAddress?
        get() = this.userAddresses?.firstOrNull {
            it.userAddressType ==
                    this.addressType
        }

    fun currentDietaryPreferences(): DietaryPreferences? =
        userRepository.currentUser().dietary

    fun currentGender(): UserGender? = userRepository.currentUser().gender

    val saveStatus: LiveData<EmailSaveStatus>
        get() {
            return mutableSaveStatus
        }

    val error: LiveData<EmailStatusWithSource>
        get() {
            return mutableError
        }

    val loading: LiveData<Boolean>
        get() {
            return mutableLoading
        }


    val errorMessage: LiveData<Throwable>
        get() {
            return mutableErrorMessage

        }

    val isEditable: LiveData<Boolean>
        get() {
            return mutableIsEditable
        }


    val success: LiveData<Boolean>
        get() {
            return mutableSuccess
        }


    /**
     * Failure is published through mutableErrorMessage instead of being thrown, so callers carry
     * on after it; nothing is posted on success.
     */
    suspend fun refreshUser() {

        userRepository.refresh().onFailure { throwable ->
            mutableErrorMessage.value = throwable
        }

    }

    suspend fun updateUser(data: UserData) {
        // Both callbacks set values directly, so this has to run on the main thread, as it does
        // when launched from viewModelScope.
        userRepository.updateUser(data).onSuccess { mutableSuccess.value = true }.onFailure { throwable ->

            mutableErrorMessage.value = throwable
        }
    }

    /**
     * Any exception from the repository is published to mutableErrorMessage instead of
     * propagating; nothing signals success here.
     */
    suspend fun deleteAccount() {
        try {
            userRepository.deleteAccount()
        } catch (e: Exception) {
            mutableErrorMessage.value = e
        }
    }

    suspend fun loadSortedCountries() = appRepository.getAppSettings().sortedCountries


    /**
     * The loader starts only after refreshUser returns, and it is handed this view model together
     * with the chosen source.
     */
    fun submitSource(source: EmailStatusSource) {
        viewModelScope.launch {
            refreshUser()
            EmailStatusLoader(this@EditDataViewModel, source).load()
        }
    }

    suspend fun loadCountries() = appRepository.getAppSettings().countries


    fun changeEmail(newEmail: String, generation: Int) {
        viewModelScope.launch {
            // runCatching also catches exceptions thrown by the requester, so they surface as an
            // error message instead of failing the launched coroutine.
            runCatching {
                EmailChangeRequester(this@EditDataViewModel, newEmail, generation).request()
            }.onFailure {
                mutableErrorMessage.value = it
            }
        }
    }

    fun saveChanges(runnable: Runnable) {
        mutableIsEditable.value = false
        mutableLoading.value = true
        val job = viewModelScope.launch {
            // The caller's edits run first, on the scope's main dispatcher, so whatever they
            // change is done before userRepository.user is read and sent.
            runnable.run()
            updateUser(userRepository.user)
        }
        // The completion handler may run on any thread and also runs on failure or cancellation,
        // so postValue is used and loading is cleared in every case.
        job.invokeOnCompletion {
            mutableLoading.postValue(false)
        }
    }

    fun trackSaveEvent(eventName: TrackingEvent, eventPayload: Map<AnalyticsKey, Any?>) {
        eventTrackingManager.logEventWithProperties(
            TrackingEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE, eventPayload
        )
    }

}
