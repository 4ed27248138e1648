package logging

import android.util.Log

// Writes the app's log lines to the Android log under the "TGTG" tag.
class DefaultLogTree : LogTree() {
    override fun log(priority: Int, message: String, t: Throwable?) {
        Log.println(priority, "TGTG", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
    }
}
