package app.feedback

import android.content.Context
import android.media.AudioManager

/**
 * The feedback a rating tap gives: the system's key-click sound (silent when the user turned
 * touch sounds off). One instance is shared.
 */
class ClickFeedback(val context: Context) {
    fun perform() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK)
    }

    companion object {
        @JvmStatic
        var instance: ClickFeedback? = null
    }
}
