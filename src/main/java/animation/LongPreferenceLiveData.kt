/*
 * Exposes a Long shared preference as LiveData, reading it with getLong and falling back to the
 * given default.
 */
package animation

import android.content.SharedPreferences

internal class LongPreferenceLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: Long
) : PreferenceLiveData<Long>(sharedPrefs, key, defValue) {

    override fun readValue(defaultValue: Long, key: String): Long = sharedPrefs.getLong(key, defaultValue)
}
