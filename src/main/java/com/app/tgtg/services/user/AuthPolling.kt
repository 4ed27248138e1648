package com.app.tgtg.services.user

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.tracking.AuthPollingResult
import app.tracking.AuthRepository
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest

/**
 * Polls whether the login mailed to "email" ("pollingId") was confirmed by its link: confirmed ends
 * with "PollingState" LoginSuccess (the tokens are stored), still pending retries later, anything
 * else ends with PollingError. The code screen observes the outcome.
 */
class AuthPolling(
    context: Context,
    params: WorkerParameters,
    private val authRepository: AuthRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val request = AuthByRequestPollingIdRequest(
            email = inputData.getString("email"),
            authByRequestPollingId = inputData.getString("pollingId"),
        )
        return when (authRepository.authByPollingId(request)) {
            is AuthPollingResult.Success -> Result.success(workDataOf("PollingState" to "LoginSuccess"))
            AuthPollingResult.Pending -> Result.retry()
            else -> Result.failure(workDataOf("PollingState" to "PollingError"))
        }
    }
}
