/*
 * Loads the config and posts whatever loadConfig returns to the splash view model's resultState
 * channel.
 */
package app.login

import com.app.tgtg.activities.login.SplashViewModel
import event.EventChannel

suspend fun SplashViewModel.splashLoadConfigCoroutine() {
    (resultState as EventChannel<Any?>).postValue(configRepository.loadConfig())
}
