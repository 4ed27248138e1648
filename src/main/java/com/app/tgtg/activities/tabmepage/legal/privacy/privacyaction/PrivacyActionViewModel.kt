package com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.order2.UserSession
import app.tracking.UserRepository
import event.Event
import widget.FavouriteWidgetRepository

/**
 * Deletes or exports the account, as the "ACTION" extra asks; app.alviza's deleteUser and
 * exportUser post their outcomes here.
 */
class PrivacyActionViewModel(
    val savedStateHandle: SavedStateHandle,
    userRepository: UserRepository,
    val widgetRepository: FavouriteWidgetRepository,
) : ViewModel() {
    val repository = userRepository
    val userSession = UserSession
    // The address the export is sent to, typed by the user when none is stored.
    var email: String = ""
    val deleteUserSuccess = MutableLiveData<Event<Any?>>()
    val deleteUserError = MutableLiveData<Event<Throwable>>()
    val exportUserSuccess = MutableLiveData<Event<Any?>>()
    val exportUserError = MutableLiveData<Event<Throwable>>()

    fun isDeleteAction(): Boolean = savedStateHandle.get<String>("ACTION") == "DELETE_ACCOUNT"
}
