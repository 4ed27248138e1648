package app.layout

import android.content.SharedPreferences

fun getBooleanPreference(
    keyPrefix: String?,
    keySuffix: String,
    prefs: SharedPreferences,
    defaultValue: Boolean
): Boolean {
    return prefs.getBoolean(keyPrefix + keySuffix, defaultValue)
}
