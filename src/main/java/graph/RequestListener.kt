package graph

import android.os.DeadObjectException
import binding.ClientBinder

/** A call made on a connected [ClientBinder]; its answer goes to the result object it is handed. */
interface RequestListener {
    @Throws(DeadObjectException::class)
    fun execute(client: ClientBinder?, `object`: Any?)
}
