/*
 * Reads boolean preferences: one under a key built from a prefix and a suffix, the other
 * defaulting to the session user's business flag.
 */
package app.layout

import android.content.SharedPreferences
import app.order2.UserSession

fun getBooleanPreference(
    keyPrefix: String?,
    keySuffix: String,
    prefs: SharedPreferences,
    defaultValue: Boolean
): Boolean {
    // Kotlin string concatenation turns a null prefix into "null", so the key is then "null"
    // followed by the suffix.
    return prefs.getBoolean(keyPrefix + keySuffix, defaultValue)
}

fun readBusinessPreference(
    session: UserSession,
    prefs: SharedPreferences,
    key: String
): Boolean {
    // The business flag is read from the session on every call, even when the key is already
    // stored.
    return prefs.getBoolean(key, session.getUserData().isBusiness())
}
