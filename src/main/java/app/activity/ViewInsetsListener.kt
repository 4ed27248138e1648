/*
 * Applies window insets in one of two ways, chosen by kind. Kind 0 turns them into DeltaPoint
 * values on an Rx emitter for a BaseDisposableActivity. Any other value passes them to a Braze
 * in-app message view inside a container.
 */
package app.activity

import android.view.KeyEvent
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.views.IInAppMessageView
import io.reactivex.rxjava3.core.ObservableEmitter

class ViewInsetsListener(
    val target: KeyEvent.Callback,
    val payload: Any,
    val kind: Int
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            0 -> {
                val activity = target as BaseDisposableActivity
                @Suppress("UNCHECKED_CAST")
                val emitter = payload as ObservableEmitter<DeltaPoint>
                val col = insets.systemWindowInsetTop
                val row = insets.systemWindowInsetBottom
                // Insets with zero top and bottom emit nothing and leave lastInsets unchanged. For
                // example, top 63 and bottom 0 still emit DeltaPoint(63, 0, previous).
                if (col != 0 || row != 0) {
                    val delta = DeltaPoint(
                        col,
                        row,
                        activity.lastInsets
                    )
                    activity.lastInsets = delta
                    if (!emitter.isDisposed) {
                        emitter.onNext(delta)
                    }
                }
                // Returning the consumed copy keeps the system window insets from reaching child
                // views.
                insets.consumeSystemWindowInsets()
            }
            else -> {
                val container = target as View
                val wrapper = payload as DefaultInAppMessageViewWrapper
                // The in-app message view takes the insets once it is laid out in the container.
                val messageView = wrapper.inAppMessageView
                if (container.isAttachedToWindow && messageView is IInAppMessageView && !messageView.hasAppliedWindowInsets) {
                    messageView.applyWindowInsets(insets)
                }
                // Returned untouched, so other views still see them.
                insets
            }
        }
    }
}
