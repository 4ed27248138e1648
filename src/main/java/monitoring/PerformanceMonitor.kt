package monitoring

/**
 * Performance monitoring switch; MainApplication enables it when analytics is allowed. No
 * performance SDK runs here, so it only records that it was enabled.
 */
class PerformanceMonitor private constructor() {
    var enabled = false
        private set

    fun enable() {
        enabled = true
    }

    companion object {
        private val instance = PerformanceMonitor()

        @JvmStatic
        fun getInstance(): PerformanceMonitor = instance
    }
}
