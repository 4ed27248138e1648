/*
 * Handles global layout passes on a target view, and the type code picks one of four jobs: setting
 * a bottom sheet's peek height, repositioning a map marker, tracking the soft keyboard, or
 * refreshing a Compose view's position cache. Codes 0 to 2 cast the target to BottomSheetHost and
 * read or write its fields. Any other code casts it to AndroidComposeView. A target of the wrong
 * type for its code fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package animations

import android.view.View
import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import androidx.compose.ui.platform.AndroidComposeView
import app.databinding.LoyaltyCardBannerBinding
import app.discover.view.DimensionUtils

class LayoutChangeListener(
    private val target: ViewGroup,
    private val type: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (this.type) {
            0 -> {
                val sheet = this.target as BottomSheetHost
                // pendingLayout acts as a one-shot flag. Once it is cleared, later layout passes
                // skip the peek-height work until the host sets it again.
                if (!sheet.pendingLayout) return
                sheet.pendingLayout = false
                val bottomSheetViewGroup = sheet.binding
                // The peek height ends dpToPx(12) below the lowest visible button. That button is
                // psFour when psThree is gone, and psThree otherwise.
                if ((((bottomSheetViewGroup.device as LoyaltyCardBannerBinding).psThree as Button)).visibility == View.GONE) {
                    val behavior = sheet.bottomSheetBehavior
                    // The flag is already cleared at this point, so a missing behaviour means no
                    // peek height is set until pendingLayout is raised again.
                    if (behavior == null) return
                    behavior.setPeekHeight(
                        ((((bottomSheetViewGroup.device as LoyaltyCardBannerBinding).psFour as Button)).bottom) + DimensionUtils.dpToPx(12)
                    )
                } else {
                    val behavior = sheet.bottomSheetBehavior
                    if (behavior == null) return
                    behavior.setPeekHeight(
                        ((((bottomSheetViewGroup.device as LoyaltyCardBannerBinding).psThree as Button)).bottom) + DimensionUtils.dpToPx(12)
                    )
                }
            }
            1 -> {
                val sheet = this.target as BottomSheetHost
                val map = sheet.binding
                val markerLayout = (map.os as ImageView)
                // The marker is updated only when its y lies past the host's threshold and neither
                // value is zero. An unplaced marker or an unset threshold therefore triggers
                // nothing.
                if (markerLayout.y > sheet.scrollThreshold && markerLayout.y.toDouble() != 0.0 && sheet.scrollThreshold != 0.0) {
                    sheet.updateMarkerPosition()
                }
            }
            2 -> {
                val sheet = this.target as BottomSheetHost
                val r = Rect()
                sheet.rootView.getWindowVisibleDisplayFrame(r)
                val rootHeight = sheet.rootView.rootView.height
                // The soft keyboard is treated as shown when it covers more than 15% of the root view
                val keypadHeight = rootHeight - r.bottom.toDouble()
                // For example, a root height of 2000 px and a visible frame ending at 1200 leave
                // 800 px. That exceeds the 300 px limit, so the keyboard counts as shown.
                if (keypadHeight > rootHeight.toDouble() * 0.15) {
                    // keyboardVisible makes each callback fire once per change rather than on
                    // every layout pass.
                    if (!sheet.keyboardVisible) {
                        sheet.onKeyboardShown()
                        sheet.keyboardVisible = true
                    }
                } else {
                    if (sheet.keyboardVisible) {
                        sheet.onKeyboardHidden()
                        sheet.keyboardVisible = false
                    }
                }
            }
            else -> {
                val composeView = this.target as AndroidComposeView
                // Compose's own global-layout callback refreshes the view's cached position; the
                // method is private, so it is reached by reflection.
                val update = AndroidComposeView::class.java.getDeclaredMethod("updatePositionCacheAndDispatch")
                update.isAccessible = true
                update.invoke(composeView)
            }
        }
    }
}
