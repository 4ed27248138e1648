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
        // A missing or empty ORDER_ID skips processing, and the job reports itself done at once.
        val marking = params?.extras?.getString("ORDER_ID")?.takeIf { it.isNotEmpty() }?.let { orderID ->
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    orderRepository.markUnredeemed(orderID)
                } finally {
                    jobFinished(params, false)
                }
            }
        }

        // Returning true keeps the job (and its wake lock) until jobFinished is called once the
        // marking ends; false means that the job is done.
        return marking != null
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning true asks the system to reschedule this job.
        return true
    }

    companion object {
        const val JOB_ID = 0
    }
}
