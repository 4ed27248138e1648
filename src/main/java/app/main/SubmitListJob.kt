package app.main

import logging.ErrorLogger
import com.app.tgtg.activities.main.MainActivityViewModel
import app.tracking.UserRepository

suspend fun MainActivityViewModel.submitListJob(items: List<Any?>) {
    val result = userRepository.submitList(items)
    // Failures are only logged, and the caller gets no result either way.
    result.exceptionOrNull()?.let { ErrorLogger.log(it) }
}

/** No API route takes such a list, so nothing is sent and the submit always succeeds (inferred). */
fun UserRepository.submitList(items: List<Any?>): Result<Unit> = Result.success(Unit)
