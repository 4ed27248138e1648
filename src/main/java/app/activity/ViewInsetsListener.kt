package app.activity

import android.view.KeyEvent
import android.view.View
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import app.view.walk.b0_2
import app.view.walk.s2_2

/**
 * Kind 0 forwards non-zero values from insets to the activity's emitter. Any other kind hands the
 * insets to the in-app message wrapper.
 */
class ViewInsetsListener(
    val target: KeyEvent.Callback,
    val payload: Any,
    val kind: Int
) : b0_2 {

    override fun g(insets: s2_2, view: View): s2_2 {
        return when (kind) {
            0 -> {
                val activity = target as BaseDisposableActivity
                val emitter = payload as hm.c_2
                val col = insets.g()
                val row = insets.d()
                // When both values are zero there is nothing to report, so no point is built,
                // stored or emitted.
                if (col != 0 || row != 0) {
                    // The new point is built from the previous lastInsets before that field is
                    // replaced.
                    val delta = DeltaPoint(
                        col,
                        row,
                        activity.lastInsets
                    )
                    activity.lastInsets = delta
                    val replay = emitter as qm.c_2
                    // Nothing is emitted once the emitter has been disposed.
                    if (replay.get() != mm.a_2.DISPOSED) {
                        replay.b.e(delta)
                    }
                }
                insets.a.c()
            }
            else -> {
                val container = target as View
                val wrapper = payload as DefaultInAppMessageViewWrapper
                DefaultInAppMessageViewWrapper.a(
                    container,
                    wrapper,
                    view,
                    insets
                )
            }
        }
    }
}
