package com.app.tgtg.tasks

import android.annotation.SuppressLint
import android.app.job.JobParameters
import javax.inject.Inject
import jobs.InjectingJobService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.order.sync.OrderSyncManager
import kotlinx.coroutines.Dispatchers

@SuppressLint("SpecifyJobSchedulerIdRange")
class CheckIfUnredeemedJob : InjectingJobService() {

    @Inject
    lateinit var orderRepository: OrderSyncManager

    override fun onStartJob(params: JobParameters?): Boolean {
        // A missing or empty ORDER_ID skips processing, and the job still reports itself done.
        params?.extras?.getString("ORDER_ID")?.takeIf { it.isNotEmpty() }?.let { orderID ->
            CoroutineScope(Dispatchers.IO).launch {
                orderRepository.markUnredeemed(orderID)
            }
        }

        // Returning false means that we have completed the job in our onStartJob method and don't need to do any
        // additional processing in a background thread.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning true asks the system to reschedule this job.
        return true
    }

    companion object {
        const val JOB_ID = 0
    }
}
