package app.rating.lambdas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits 500 ms, then runs the callback.
fun DelayedCallbackOne(callback: () -> Unit): suspend CoroutineScope.() -> Unit = {
    delay(500L)
    callback.invoke()
}
