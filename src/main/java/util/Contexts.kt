package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

// The activity a context belongs to, found through its wrappers; null when there is none (an
// application or service context).
fun Context.scanForActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
