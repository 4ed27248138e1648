package com.app.tgtg

import android.content.Context
import androidx.lifecycle.h_2
import androidx.lifecycle.y_2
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
) : h_2 {
    override fun j(owner: y_2) {
        // needsRefresh is cleared after the check, so a true value suppresses the start task only
        // once. The heartbeat is sent on every call.
        val repository = appStartRepository
        if (!repository.needsRefresh) {
            CoroutineLauncher.launch(repository.scope, null, null, AppStartTask(repository, null), 3)
        }
        repository.needsRefresh = false
        eventRepository.sendHeartbeat()
    }

    override fun c(owner: y_2) {
        // Not needed
    }
    override fun d(owner: y_2) {
        // Not needed
    }
    override fun e(owner: y_2) {
        // Not needed
    }
    override fun h(owner: y_2) {
        // Not needed
    }
    override fun m(owner: y_2) {
        // Not needed
    }
}
