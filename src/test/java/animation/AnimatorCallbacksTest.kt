/*
 * Runs one animator twice with AnimatorCallbacks attached: the start consumer hides a view on each
 * start, and the end acceptor is counted across both runs.
 */
package animation

import android.animation.ValueAnimator
import android.app.Application
import android.os.Looper
import android.view.View
import app.banner.ViewVisibilityConsumer
import callbacks.Acceptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimatorCallbacksTest {

    @Test
    fun startRunsOnEveryStartAndEndOnlyOnceAcrossReuse() {
        val view = View(RuntimeEnvironment.getApplication())
        view.visibility = View.VISIBLE
        var ends = 0
        // Written as the callers write it, with the mask of defaulted parameters.
        val callbacks = AnimatorCallbacks(ViewVisibilityConsumer(view, 0), null, 12)
        // onEnd is set after the callbacks are built; the test expects it to fire once in total.
        callbacks.onEnd = Acceptor<Any?> { ends++ }
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(100)
        animator.addListener(callbacks)

        animator.start()
        // Kind 0 of the start consumer hides its view.
        assertEquals(View.GONE, view.visibility)
        // Advances the main looper past the 100 ms duration so the first run ends.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(1, ends)

        // Shown again so the test can see the second start hide it.
        view.visibility = View.VISIBLE
        animator.start()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(View.GONE, view.visibility)
        // Still 1, so the end acceptor did not run again on the second run.
        assertEquals(1, ends)
    }
}
