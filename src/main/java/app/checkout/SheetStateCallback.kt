/*
 * Reacts to bottom sheet state changes for several owners, and the kind decides how the target is
 * cast. Kind 0 keeps an EmbeddedCheckoutFragment's sheet expanded. Kind 1 clears a
 * BottomSheetHost's expanded and full-screen flags. The other kinds close their dialog or fragment
 * once the sheet is hidden.
 */
package app.checkout

import android.view.View
import animations.BottomSheetHost
import app.checkout3.ShareSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// Bottom sheet state callback; [kind] selects which owner [target] is.
class SheetStateCallback(
    private val kind: Int,
    private val target: Any,
) : BottomSheetCallback() {
    /**
     * Slide progress is ignored; only state changes matter.
     */
    override fun onSlide(view: View, slideOffset: Float) {
    }

    override fun onStateChanged(view: View, newState: Int) {
        when (kind) {
            // 1 is BottomSheetBehavior's dragging state, so any drag snaps the sheet back to
            // expanded.
            0 -> if (newState == 1) {
                (target as EmbeddedCheckoutFragment).bottomSheetBehavior?.setState(
                    BottomSheetBehavior.STATE_EXPANDED
                )
            }
            // Both collapsed and half-expanded states count as leaving the expanded, full-screen
            // layout.
            1 -> if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                (target as BottomSheetHost).let {
                    it.setExpanded(false)
                    it.setFullScreen(false)
                }
            }
            2 -> {
                val shareSheet = target as ShareSheetDialog
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    shareSheet.cancel()
                }
            }
            3 -> {
                // Cancelling the dialog, rather than dismissing it, runs its cancel path when the
                // sheet is swiped away.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    val cancelable = target as BottomSheetDialog
                    cancelable.cancel()
                }
            }
            else -> {
                // Kinds 4 and up expect a BottomSheetDialogFragment, which is dismissed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    val dismissHelper = target as BottomSheetDialogFragment
                    dismissHelper.dismiss()
                }
            }
        }
    }
}
