package app.util

import android.content.Context

/** What the app knows about itself. */
object AppInfo {
    /** The app's identifier: its application id. */
    @JvmStatic
    fun identifier(context: Context): String = context.packageName
}
