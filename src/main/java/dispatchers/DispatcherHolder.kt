package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that network and disk work is launched on. */
object DispatcherHolder {
    @JvmStatic
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** The same dispatcher, under the name the push-token job reads it by. */
    @JvmStatic
    val io: CoroutineDispatcher get() = dispatcher
}
