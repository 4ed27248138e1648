package xf

import android.content.SharedPreferences
import java.util.ArrayDeque

// A library task's state as app.dispatch2.DispatchRunnable 28 reads it (the library keeps these
// members to itself); nothing in the app constructs that kind.
interface PrefsQueue {
    val queue: ArrayDeque<String>
    val prefs: SharedPreferences
    val key: String
    val separator: String
}
