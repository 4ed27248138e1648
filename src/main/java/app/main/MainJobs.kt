package app.main

import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.CoroutineScope

/** The coroutine body MainActivity launches in onCreate: registers the push token when it changed. */
fun PushTokenSyncJob(activity: MainActivity): suspend CoroutineScope.() -> Unit = { activity.viewModel.pushTokenSyncJob() }
