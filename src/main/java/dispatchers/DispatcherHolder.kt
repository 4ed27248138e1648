package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that network and disk work is launched on. */
object DispatcherHolder {
    @JvmStatic
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
