package home

import app.order2.UserSession
import com.app.tgtg.activities.main.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Launched once the new-parcels tooltip was shown, after the caller cleared the announced parcels
 * in the user's settings: the cleared settings are stored, so the same parcels do not bring the
 * tooltip back.
 */
fun NewItemsShownJob(model: MainActivityViewModel, shownItems: List<String>): suspend CoroutineScope.() -> Unit = {
    UserSession.instance.setUserSettings(model.userRepository.settings())
}
