package app.main

import app.lifecycle.repeatOnLifecycle
import com.app.tgtg.activities.main.MainActivity

suspend fun startupJob(activity: MainActivity) {
    // startupBlock runs under repeatOnLifecycle, bound to this activity's lifecycle.
    repeatOnLifecycle(activity) {
        startupBlock(activity)
    }
}
