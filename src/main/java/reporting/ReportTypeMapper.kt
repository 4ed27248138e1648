package reporting

import android.graphics.Rect
import android.view.View

/** Whether views are on screen, for the impressions that ItemEventTracker reports. */
object ReportTypeMapper {
    /** Shown, and some part of it lies within the window. */
    @JvmStatic
    fun isShownOnScreen(view: View): Boolean = view.isShown && view.getGlobalVisibleRect(Rect())
}
