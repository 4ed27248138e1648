/*
 * Zero-argument callback whose invocation has no effect and returns Unit.
 */
package app.demographics

// Generated callback.
object NoOpAction : () -> Unit {

    override fun invoke() {
        Unit
    }
}
