package com.app.tgtg.activities.main

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import io.reactivex.rxjava3.core.Observable

/** The install states of a flexible in-app update, while subscribed. */
fun MainActivity.installStateEvents(): Observable<InstallState> = Observable.create { emitter ->
    val listener = InstallStateUpdatedListener { emitter.onNext(it) }
    updateManager.registerListener(listener)
    emitter.setCancellable { updateManager.unregisterListener(listener) }
}

/** An update downloaded while the app was away is offered for a restart at once. */
fun MainActivity.showUpdateIfDownloaded(info: AppUpdateInfo) {
    if (info.installStatus() == InstallStatus.DOWNLOADED) {
        showUpdateSnackBar()
    }
}
