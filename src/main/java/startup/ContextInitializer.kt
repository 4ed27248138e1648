package startup

import android.content.Context

/**
 * Keeps the application context handed over when the application is injected.
 */
object ContextInitializer {
    lateinit var context: Context
        private set

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context
    }
}
