package animation

import android.content.res.Resources
import android.util.DisplayMetrics

// The screen's display metrics (size and density), read from the system resources.
object DisplayHelper {
    @JvmStatic
    val displayMetrics: DisplayMetrics
        get() = Resources.getSystem().displayMetrics
}
