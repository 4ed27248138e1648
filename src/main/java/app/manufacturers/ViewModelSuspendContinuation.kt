/*
 * Continuation for FragmentManufacturerViewModel.fetchItems. When resumed, it stores the result,
 * sets the sign bit of flags and calls fetchItems again with 0, null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.manufacturers

import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.e0_2

class ViewModelSuspendContinuation(
    val model: FragmentManufacturerViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var viewModelRef: FragmentManufacturerViewModel? = null
    var refHolder: e0_2? = null
    var resumeState: Int = 0
    var result: Any? = null
    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The whole Result wrapper is kept here, not unwrapped.
        this.result = result
        flags = flags or Int.MIN_VALUE
        return FragmentManufacturerViewModel.fetchItems(model, 0, null, this)
    }
}
