/*
 * Refreshes user data by running handler.syncUserData(false) as a suspendable block and completes
 * with Unit, whatever the sync returns. Label 0 starts the sync with this instance as its
 * completion. Label 1 is the resume point, where a failure from the sync is rethrown. invoke
 * creates a fresh instance through create and starts it with a successful Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tracking

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * 刷新数据
 */
internal class RefreshContinuation(
    private val handler: UserDataSynchronizer,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label: Int = 0

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        when (label) {
            0 -> {
                this.label = 1
                // The sync's own result is discarded, and only a suspension is passed up to the
                // caller.
                if (suspend { handler.syncUserData(false) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }

            1 -> {
                p1.getOrThrow()
                return Unit
            }
        }
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> = RefreshContinuation(
        this.handler,
        completion as Continuation<Any?>
    )

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as RefreshContinuation).invokeSuspend(Result.success(Unit))
    }
}
