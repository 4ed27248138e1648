/*
 * Reads a String preference as LiveData, falling back to the non-null default when the key is
 * absent.
 */
package animation

import android.content.SharedPreferences

internal class StringPreferenceLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: String
) : PreferenceLiveData<String>(sharedPrefs, key, defValue) {

    override fun readValue(defaultValue: String, key: String): String = sharedPrefs.getString(key, defaultValue)!!
}
