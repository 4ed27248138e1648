/*
 * Runs a load through the coroutine launcher while holding a permit of a shared limiter, so
 * concurrent collect calls are bounded by that limiter.
 */
package app.storage

import app.image.loader.ActionDispatcher
import coroutine.EmptyContext
import launcher.CoroutineLauncher
import sync.Limiter
import sync.LimiterImpl
import tasks.WrapMode
import transform.Transformer

class SuspendLoader(
  val store: RequestPayload,
  val transformer: Transformer,
  action: LimiterImpl,
  val kind: Int,
) : ApplicationComponentImpl {
  private val action: Limiter = action

  // Runs the work while holding a permit of the shared limiter.
  override suspend fun collect(): LoadResult {
    (action as LimiterImpl).acquire()
    // The finally block returns the permit even when the launched work throws or is cancelled, so
    // permits are not lost.
    try {
      return CoroutineLauncher.runInContext(EmptyContext.instance, WrapMode(ActionDispatcher(3, this), null)) as LoadResult
    } finally {
      (action as LimiterImpl).release()
    }
  }
}
