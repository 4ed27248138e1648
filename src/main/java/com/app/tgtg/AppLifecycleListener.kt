/*
 * Reacts to the whole app's process lifecycle, which MainApplication registers it for, and acts
 * only when the app comes to the foreground. Each start may launch the app-start task on the
 * synchronizer's external scope, always clears the refresh flag, and sends a heartbeat through the
 * impression tracker. Every other callback does nothing.
 */
package com.app.tgtg

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coroutines.CoroutineLauncher
import dagger.hilt.android.qualifiers.ApplicationContext
import repository.AppStartTask
import app.tracking.ImpressionTracker
import app.tracking.UserDataSynchronizer
import javax.inject.Inject

class AppLifecycleListener @Inject constructor(
    @ApplicationContext context: Context,
    val appStartRepository: UserDataSynchronizer,
    val eventRepository: ImpressionTracker,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        val repository = appStartRepository
        // When needsRefresh is true, this start skips the task, and the reset below clears the
        // flag, so the next start launches it again.
        if (!repository.needsRefresh) {
            CoroutineLauncher.launch(repository.externalScope, null, null, AppStartTask(repository, null), 3)
        }
        repository.needsRefresh = false
        eventRepository.sendHeartbeat()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Not needed
    }
    override fun onResume(owner: LifecycleOwner) {
        // Not needed
    }
    override fun onPause(owner: LifecycleOwner) {
        // Not needed
    }
    override fun onStop(owner: LifecycleOwner) {
        // Not needed
    }
    override fun onDestroy(owner: LifecycleOwner) {
        // Not needed
    }
}
