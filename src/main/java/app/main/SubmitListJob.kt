package app.main

import logging.ErrorLogger
import com.app.tgtg.activities.main.MainActivityViewModel

suspend fun MainActivityViewModel.submitListJob(items: List<Any?>) {
    val result = userRepository.submitList(items)
    // Failures are only logged, and the caller gets no result either way.
    result.exceptionOrNull()?.let { ErrorLogger.log(it) }
}
