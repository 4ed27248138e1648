/*
 * Detects the soft keyboard on every global layout pass by comparing the window's visible frame
 * with the root view's height. When the keyboard opens, a spacer view is shown, sized to the
 * keyboard's height; when it closes, the spacer is hidden. The fragment's keyboardOpen flag is
 * shared state that limits each change to a single transition instead of repeating it on every
 * pass.
 */
package app.address

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AddressFormBinding

class KeyboardVisibilityListener(
    private val binding: AddressFormBinding,
    private val fragment: AddressFormFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rect = Rect()
        val root = binding.sessionProvider as ConstraintLayout
        root.getWindowVisibleDisplayFrame(rect)
        val displayHeight = root.rootView.height
        // The covered height is the space below the visible frame; for example, a root height of
        // 2000 and rect.bottom of 1200 gives 800, which is above the 300 threshold.
        val keyboardHeight = displayHeight - rect.bottom
        val placeholder = binding.viewModelFactory as FrameLayout

        // Treat a covered area above 15% of the screen as an open keyboard
        if (keyboardHeight > displayHeight * 0.15) {
            // The spacer height is set only on the closed-to-open transition, so a keyboard resize
            // while open keeps the first height.
            if (!fragment.keyboardOpen) {
                placeholder.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight
                )
                placeholder.visibility = View.VISIBLE
                fragment.keyboardOpen = true
            }
        } else {
            if (fragment.keyboardOpen) {
                placeholder.visibility = View.GONE
                fragment.keyboardOpen = false
            }
        }
    }
}
