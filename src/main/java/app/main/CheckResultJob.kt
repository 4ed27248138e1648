package app.main

import com.app.tgtg.activities.main.MainActivityViewModel
import event.Event

suspend fun MainActivityViewModel.checkResultJob(key: String) {

    val result = userRepository.checkResult(key)

    // Posts true to dialogEvents on success and false on failure.
    if (result.isSuccess) {
        dialogEvents.postValue(Event(true))
    }

    if (result.isFailure) {
        dialogEvents.postValue(Event(false))
    }
}
