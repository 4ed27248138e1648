/*
 * Writes messages to Android's Log under the tag "Amplitude". Each method writes only when
 * EnumMapper.compareLevels, comparing the fixed value 2 against that method's own value, returns
 * zero or less.
 */
package app.location2

import android.util.Log
import levels.EnumMapper
import logging.Logger2

object AmplitudeLogger : Logger2 {
    override fun logOptOut() {
        if (EnumMapper.compareLevels(2, 2) <= 0) {
            Log.i("Amplitude", "Skip event for opt out config.")
        }
    }

    override fun logError(message: String) {
        if (EnumMapper.compareLevels(2, 4) <= 0) {
            Log.e("Amplitude", message)
        }
    }

    override fun logWarn(message: String) {
        if (EnumMapper.compareLevels(2, 3) <= 0) {
            Log.w("Amplitude", message)
        }
    }

    override fun logDebug(message: String) {
        if (EnumMapper.compareLevels(2, 1) <= 0) {
            Log.d("Amplitude", message)
        }
    }
}
