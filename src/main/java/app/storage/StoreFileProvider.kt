/*
 * Maps a kind number to the preferences DataStore file it names, giving the file each time the
 * instance is invoked as a function.
 */
package app.storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

class StoreFileProvider(val context: Context, val kind: Int) : () -> File {
  override fun invoke(): File {
    // Kinds 0 and 1 share the default store, and any value outside 0 to 3 falls to the tracking
    // settings store.
    return when (kind) {
      0 -> context.preferencesDataStoreFile("DEFAULT_DATA_STORE")
      1 -> context.preferencesDataStoreFile("DEFAULT_DATA_STORE")
      2 -> context.preferencesDataStoreFile("AUTH_DATA_STORE")
      3 -> context.preferencesDataStoreFile("EVENT_DATA_STORE")
      else -> context.preferencesDataStoreFile("TRACKING_SETTINGS_DATA_STORE")
    }
  }
}
