package collector

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Collects a flow in the scope and on the dispatcher that [launchContext] names; [LaunchBlock] runs
 * [collect] there.
 */
interface FlowCollector {
    fun launchContext(): LaunchContext

    suspend fun collect()

    /** Where a collection is launched: the scope and the dispatcher to run it on. */
    class LaunchContext(
        @JvmField val scope: CoroutineScope,
        @JvmField val dispatcher: CoroutineContext,
    )
}
