package com.app.tgtg.activities.login.optin

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.EventTrackingManager
import app.login.optin.OptInContext
import app.login.optin.OptInNavigationCoroutine
import app.order2.LocationSettingsChecker
import app.tracking.UserRepository
import event.Event
import event.NavigationEvent
import kotlinx.coroutines.launch

/**
 * The opt-in screen's state: which opt-in it asks for ([source]: "newsletter" or "push") and from
 * where ([signupSource]); saves the answer and posts the next screen.
 */
class OptInViewModel(
    val locationSettingsChecker: LocationSettingsChecker,
    val userRepository: UserRepository,
    val loader: NotificationManagerCompat,
) : ViewModel() {
    val repository: UserRepository
        get() = userRepository

    val analytics: EventTrackingManager
        get() = EventTrackingManager

    var source: String? = null
    var signupSource: OptInContext? = null
    var isPending = false
    var hasVoucher = false

    val navigationEvents = MutableLiveData<NavigationEvent>()
    val errors = MutableLiveData<Event<Throwable>>()
    val pushPermissionRequest = MutableLiveData<Boolean>()

    /** The placement sent with the opt-in events: the context's analytics name. */
    fun placement(): String = when (signupSource) {
        OptInContext.SIGNUP -> "Signup"
        OptInContext.LOGIN -> "Login"
        else -> "Reoptin"
    }

    /** Saves the user as changed on this screen, then goes on. */
    fun updateUser() {
        viewModelScope.launch { OptInNavigationCoroutine(this@OptInViewModel)() }
    }

    /** The user declined: the newsletter step still goes on, the push step closes. */
    fun skip() {
        if (source == "newsletter") updateUser() else pushPermissionRequest.postValue(false)
    }
}
