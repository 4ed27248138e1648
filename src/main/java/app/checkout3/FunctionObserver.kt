/*
 * Adapts a one-argument function into a LiveData observer whose equality and hash follow the
 * wrapped function, so two wrappers around the same function count as equal.
 */
package app.checkout3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every value to the wrapped function
class FunctionObserver(private val kind: Int, private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

  override fun equals(other: Any?): Boolean {
    if (other is Observer<*> && other is FunctionAdapter) {
      // Equality needs the other object to be both an Observer and a FunctionAdapter; then only
      // the delegated functions are compared.
      return function == other.getFunctionDelegate()
    }
    return false
  }

  override fun hashCode(): Int {
    // Hashing on the function alone keeps hashCode consistent with equals.
    return function.hashCode()
  }

  override fun onChanged(value: Any?) {
    function(value)
  }

  override fun getFunctionDelegate(): Function1<Any?, Unit> {
    return function
  }
}
