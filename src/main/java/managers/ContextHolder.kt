package managers

import android.content.Context

/**
 * Holds the application context for code that has no context of its own; MainApplication sets it.
 */
class ContextHolder {
    lateinit var appContext: Context

    companion object {
        @JvmField
        val instance = ContextHolder()
    }
}
