package app.main

import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

/** The coroutine body MainActivity launches in onCreate: registers the push token when it changed. */
fun PushTokenSyncJob(activity: MainActivity): suspend CoroutineScope.() -> Unit = { activity.viewModel.pushTokenSyncJob() }

/**
 * Checks the token that an e-mail link handed to the main screen (MainActivity's "TOKEN"), once:
 * the token is taken from the view model, so a later resume does not check it again.
 */
fun CheckResultJob(model: MainActivityViewModel): suspend CoroutineScope.() -> Unit = {
    val token = model.orderToken
    if (token != null) {
        model.orderToken = null
        model.checkResultJob(token)
    }
}

/** The coroutine body MainActivity launches in onCreate: the view model's past orders are submitted. */
fun SubmitListJob(activity: MainActivity): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.submitListJob(activity.viewModel.pastOrdersFlow.value)
}
