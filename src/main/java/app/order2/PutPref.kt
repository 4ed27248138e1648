package app.order2

import android.content.SharedPreferences

/** Writes a string setting; null removes it. */
fun putPref(prefs: SharedPreferences, key: String, value: String?) {
    val editor = prefs.edit()
    if (value == null) editor.remove(key) else editor.putString(key, value)
    editor.apply()
}
