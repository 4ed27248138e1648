package work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Creates one kind of worker with its dependencies. */
interface WorkerCreator {
    fun create(context: Context, params: WorkerParameters): ListenableWorker
}
