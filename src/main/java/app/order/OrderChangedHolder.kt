/*
 * Global listener list plus a string property; assigning orderChanged notifies every registered
 * listener with the new value.
 */
package app.order

object OrderChangedHolder {
    val listeners = ArrayList<(String) -> Unit>()
    var orderChanged by OrderChangedDelegate()
}
