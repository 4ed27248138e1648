/*
 * Redeems pending orders as a WorkManager coroutine job, succeeding when OrderSyncManager reports
 * true and otherwise retrying until too many attempts have run.
 */
package com.app.tgtg.tasks

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.order.sync.OrderSyncManager

class RedeemWorker(context: Context, workerParams: WorkerParameters, private val orderRepository: OrderSyncManager) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return when (orderRepository.redeemPendingOrders()) {
            true -> Result.success()
            false -> when {
                // runAttemptCount starts at 0, so the twelfth failed run, with count 11, gives up.
                runAttemptCount > 10 -> Result.failure()
                else -> Result.retry()
            }
        }
    }
}
