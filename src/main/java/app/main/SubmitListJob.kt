package app.main

import logging.ErrorLogger
import com.app.tgtg.activities.main.MainActivityViewModel
import app.order2.UserSession
import app.tracking.UserRepository
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.CoroutineScope

suspend fun MainActivityViewModel.submitListJob(items: List<Any?>) {
    val result = userRepository.submitList(items)
    // Failures are only logged, and the caller gets no result either way.
    result.exceptionOrNull()?.let { ErrorLogger.log(it) }
}

/**
 * The coroutine body MainActivity launches in onCreate: the new parcels announced to the user
 * (the user's settings' list, which the parcels tooltip reads) are kept with the settings (inferred).
 */
fun SubmitListJob(activity: MainActivity): suspend CoroutineScope.() -> Unit = {
    val model = activity.viewModel
    model.submitListJob(model.userRepository.settings().newManufacturerItemsForUser.orEmpty())
}

/** Keeps the user's settings with [items] as the announced new parcels; the server has no call for them. */
fun UserRepository.submitList(items: List<Any?>): Result<Unit> = runCatching {
    val settings = settings()
    settings.newManufacturerItemsForUser = items.filterIsInstance<String>().ifEmpty { null }
    UserSession.instance.setUserSettings(settings)
}
