/*
 * Reads the tracker's persisted event data as a two-step suspendable block: it wraps the event
 * data store's flow in a FlowSnapshot and passes it to TextViewStyler.applyStyle, which resumes
 * this instance with the outcome. invoke builds a fresh copy through create and starts it with a
 * successful Unit, so each run keeps its own label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tracking

import app.flow.FlowSnapshot
import styling.TextViewStyler
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * 获取持久化事件
 */
internal class FetchDataContinuation(
    private val dataSource: ImpressionTracker,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label: Int = 0

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        when (label) {
            0 -> {
                val flow = dataSource.eventDataStore.data
                val snapshot = FlowSnapshot(flow, 3)
                // Set before the call so that a resume after suspension takes the result branch
                // instead of reading the store again.
                this.label = 1
                return TextViewStyler.applyStyle(snapshot, this)
            }

            1 -> {
                return p1.getOrThrow()
            }
        }
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> = FetchDataContinuation(
        this.dataSource,
        completion as Continuation<Any?>
    )

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as FetchDataContinuation).invokeSuspend(Result.success(Unit))
    }
}
