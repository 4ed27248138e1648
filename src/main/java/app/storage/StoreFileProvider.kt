package app.storage

import android.content.Context
import styling.TextViewStyler
import util.IoUtils
import java.io.File

class StoreFileProvider(val context: Context, val kind: Int) : () -> File {
  override fun invoke(): File {
    // Kinds 0 and 1 share the default file; any kind not 0 to 3 falls to tracking settings.
    return when (kind) {
      0 -> IoUtils.defaultFile(context)
      1 -> IoUtils.defaultFile(context)
      2 -> TextViewStyler.fileNamed(context, "AUTH_DATA_STORE")
      3 -> TextViewStyler.fileNamed(context, "EVENT_DATA_STORE")
      else -> TextViewStyler.fileNamed(context, "TRACKING_SETTINGS_DATA_STORE")
    }
  }
}
