/*
 * verifyEmail asks the view model's order repository to fetch an update for a given string.
 * EmailVerifyCoroutine turns that call into a coroutine body that captures the view model and the
 * order id.
 */
package account

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

suspend fun verifyEmail(viewModel: ContactUsViewModel, email: String) {
        viewModel.orderRepository.fetchOrderUpdate(email)
    }

/** The coroutine body ContactUsRunnable launches for the cancelled order's id. */
class EmailVerifyCoroutine(
    val viewModel: ContactUsViewModel,
    val orderId: String,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        // The captured orderId is passed as verifyEmail's second argument.
        val body: suspend () -> Any? = { verifyEmail(viewModel, orderId) }
        // Starts the body directly on the given continuation without a dispatcher. It returns the
        // result if the body finishes at once, or COROUTINE_SUSPENDED if it suspends.
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
