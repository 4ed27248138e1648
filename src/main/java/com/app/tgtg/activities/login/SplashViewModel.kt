package com.app.tgtg.activities.login

import androidx.lifecycle.ViewModel
import app.analytics3.EventTrackingManager
import app.tracking.AppSettingsApi
import app.tracking.UserDataSynchronizer
import app.tracking.UserRepository
import app.ui.dispatch.SwitchLambda
import event.EventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import widget.FavouriteWidgetRepository

/**
 * The splash screen's state: runs the app-start sync in the application scope and posts its result
 * on [appStartState]; the loaded config goes to [resultState].
 */
class SplashViewModel(
    val scope: CoroutineScope,
    val userDataSynchronizer: UserDataSynchronizer,
    val userRepository: UserRepository,
    val appSettingsApi: AppSettingsApi,
    val widgetRepository: FavouriteWidgetRepository,
) : ViewModel() {
    val repository: UserRepository
        get() = userRepository

    val configRepository: AppSettingsApi
        get() = appSettingsApi

    val analytics: EventTrackingManager
        get() = EventTrackingManager

    val appStartState: Lazy<EventChannel<Boolean>> = lazy { EventChannel() }

    val resultState: EventChannel<Any?> = EventChannel()

    /**
     * Syncs the user's start-up data; true when a logged-in sync succeeded. A failure is reported
     * and posts false (SwitchLambda case 19).
     */
    fun startApp() {
        scope.launch {
            appStartState.value.send(userDataSynchronizer.syncUserData(false))
        }.invokeOnCompletion { SwitchLambda(19, this).invoke(it) }
    }
}
