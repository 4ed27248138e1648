package reporting

import android.graphics.Rect
import android.view.View

/**
 * The on-screen check of the impression trackers: an item's view counts as seen while it is shown
 * (it and its parents visible and attached) and some part of it lies inside the window.
 */
object ReportTypeMapper {
    @JvmStatic
    fun isShownOnScreen(view: View): Boolean = view.isShown && view.getGlobalVisibleRect(Rect())
}
