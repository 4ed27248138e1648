/*
 * Runs startupBlock for the activity inside the app's repeatOnLifecycle helper, which decides when
 * it runs; StartupJob wraps this as a coroutine body.
 */
package app.main

import app.lifecycle.repeatOnLifecycle
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.CoroutineScope

suspend fun startupJob(activity: MainActivity) {
    repeatOnLifecycle(activity) {
        startupBlock(activity)
    }
}

/** The coroutine body MainActivity launches in onCreate. */
fun StartupJob(activity: MainActivity): suspend CoroutineScope.() -> Unit = { startupJob(activity) }
