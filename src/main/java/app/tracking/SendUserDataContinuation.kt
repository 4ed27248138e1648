/*
 * Sends the given UserData through the repository's apiService.sendUserData as a suspendable block
 * that completes with Unit. Label 0 makes the call with this instance as its continuation and
 * passes COROUTINE_SUSPENDED up if the call suspends. Label 1 is the resume point, where a failed
 * call is rethrown and any returned value is discarded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tracking

import com.app.tgtg.model.remote.UserData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * 发送数据
 */
internal class SendUserDataContinuation(
    private val repository: UserRepository,
    private val userData: UserData,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label: Int = 0

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        when (label) {
            0 -> {
                val apiService = this.repository.apiService
                // Set before the call so that a resume after suspension goes to the result branch
                // rather than sending the data a second time.
                this.label = 1
                if (apiService.sendUserData(userData, this) === COROUTINE_SUSPENDED) {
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

    override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> = SendUserDataContinuation(
        this.repository,
        this.userData,
        completion as Continuation<Any?>
    )

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as SendUserDataContinuation).invokeSuspend(Result.success(Unit))
    }
}
