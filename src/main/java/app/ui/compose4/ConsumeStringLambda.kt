package app.ui.compose4

/**
 * Shared no-op callback for String events; every value is discarded.
 */
object ConsumeStringLambda : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Ignores the value.
    }
}
