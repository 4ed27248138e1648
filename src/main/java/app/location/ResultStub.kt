package app.location

import android.os.Binder
import com.google.android.gms.tasks.TaskCompletionSource

/** The binder that a location settings call hands the service, for the task [callback] that waits on the answer. */
class ResultStub(val callback: TaskCompletionSource<*>) : Binder()
