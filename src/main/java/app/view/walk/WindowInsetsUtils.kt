package app.view.walk

import android.view.WindowInsetsController

object WindowInsetsUtils {
    /**
     * Flips the light status-bar appearance: ManufactureDialog clears it when it opens and calls
     * this again on dismiss to set it back (API 30 and up).
     */
    @JvmStatic
    fun updateSystemBars(controller: WindowInsetsController) {
        val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        controller.setSystemBarsAppearance(if (controller.systemBarsAppearance and light != 0) 0 else light, light)
    }
}
