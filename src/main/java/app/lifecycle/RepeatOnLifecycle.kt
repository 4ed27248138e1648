package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle as repeatWhileStarted
import kotlinx.coroutines.CoroutineScope

/** Runs [block] each time [owner] is started, cancelling it when the owner stops (lifecycle-runtime-ktx). */
suspend fun repeatOnLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) =
    owner.repeatWhileStarted(Lifecycle.State.STARTED, block)
