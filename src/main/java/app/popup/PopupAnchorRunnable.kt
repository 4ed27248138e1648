package app.popup

import android.view.View
import android.widget.PopupWindow
import app.databinding.AboutQuizBinding

/**
 * Posted on a tooltip popup's root once the popup is shown with that root INVISIBLE, so it runs
 * after the popup's first layout. It shows the arrow on the side that faces the anchor (the top
 * arrow when the popup lies below the anchor, the bottom one when the window had to open it
 * above), centres that arrow on the anchor and makes the popup visible. Kind 1 is the
 * manufacturer item's surprise-level popup (layout popup_mnu_surprise_level); the screen
 * locations were taken when the popup was opened.
 */
class PopupAnchorRunnable(
    val window: PopupWindow,
    val binding: AboutQuizBinding,
    val contentLocation: IntArray,
    val anchorLocation: IntArray,
    val anchor: View,
    val kind: Int
) : Runnable {

    override fun run() {
        val root = binding.root
        if (!window.isShowing) {
            return
        }
        val popupLocation = intArrayOf(0, 0)
        root.getLocationOnScreen(popupLocation)
        val triangleTop = binding.triangleTop as View
        val triangleBottom = binding.triangleBottom as View
        val above = popupLocation[1] < anchorLocation[1]
        triangleTop.visibility = if (above) View.GONE else View.VISIBLE
        triangleBottom.visibility = if (above) View.VISIBLE else View.GONE
        val arrow = if (above) triangleBottom else triangleTop
        // Horizontal centre of the anchor, measured from the popup's left edge; a popup that
        // has no screen position yet is taken to start where the content does.
        val popupLeft = if (popupLocation[0] != 0) popupLocation[0] else contentLocation[0]
        arrow.x = (anchorLocation[0] - popupLeft + (anchor.width - arrow.width) / 2).toFloat()
        root.visibility = View.VISIBLE
    }
}
