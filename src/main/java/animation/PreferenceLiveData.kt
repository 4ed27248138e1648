/*
 * Base LiveData that mirrors one SharedPreferences key. Subclasses supply readValue for their
 * type. A change listener pushes updates only while the LiveData has active observers.
 */
package animation

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

internal abstract class PreferenceLiveData<T>(
    protected val sharedPrefs: SharedPreferences,
    protected val key: String,
    protected val defaultValue: T
) : LiveData<T>() {
    internal val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == this.key) {
            value = readValue(defaultValue, key)
        }
    }

    override fun onActive() {
        // Reading before registering picks up any change made while the LiveData was inactive.
        value = readValue(defaultValue, key)
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    protected abstract fun readValue(defaultValue: T, key: String): T
}
