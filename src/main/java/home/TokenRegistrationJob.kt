package home

import app.main.checkResultJob
import com.app.tgtg.activities.main.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Launched when the main screen opens from the splash with a token (an e-mail link's): the token
 * is checked at once and taken from the view model, so the resume check does not repeat it.
 */
fun TokenRegistrationJob(model: MainActivityViewModel, token: String): suspend CoroutineScope.() -> Unit = {
    model.orderToken = null
    model.checkResultJob(token)
}
