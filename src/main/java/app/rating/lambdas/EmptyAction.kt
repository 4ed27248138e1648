/*
 * Supplies a shared do-nothing Function0 for callers needing a callback.
 */
package app.rating.lambdas

// No-op callback.
object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
