package work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * Worker factory keyed by worker class name: each provider yields the [WorkerCreator] of that
 * worker. An unknown name returns null, so WorkManager falls back to its default factory.
 */
class WorkerFactories(val workerFactories: Map<String, Provider<*>>) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        val provider = workerFactories[workerClassName] ?: return null
        return (provider.get() as WorkerCreator).create(appContext, workerParameters)
    }
}
