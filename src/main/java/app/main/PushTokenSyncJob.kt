/*
 * Fetches the push token on the IO dispatcher and registers it through the app repository when it
 * differs from the value stored under "pushToken"; any Exception is swallowed.
 */
package app.main

import coroutines.CoroutineLauncher
import dispatchers.DispatcherHolder
import app.order2.AppSettings2
import com.app.tgtg.activities.main.MainActivityViewModel

suspend fun MainActivityViewModel.pushTokenSyncJob() {

    try {
        val token = CoroutineLauncher.runOn(DispatcherHolder.io) {
            fetchPushToken()
        }

        // A null token skips registration.
        if (token != null) {
            val saved = AppSettings2.appsettings.getString("pushToken", "")!!

            // Register only when the token changed or none is stored yet
            if (saved != token || saved.isEmpty()) {
                appRepository.registerPushToken(token)
            }
        }
    } catch(_: Exception) {}
}
