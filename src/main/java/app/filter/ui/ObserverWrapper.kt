/*
 * Adapts a one-argument callback into an Observer that passes every changed value straight to it.
 * Through FunctionAdapter, equality and hashCode follow the wrapped callback, so two wrappers
 * around the same callback are equal whatever their kind.
 */
package app.filter.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> callback(value)
            else -> callback(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            1, 2, 3, 4, 0 -> {
                // other must be both an Observer and a FunctionAdapter; anything else is unequal.
                if (other !is Observer<*> || other !is FunctionAdapter) return false
                callback == (other as FunctionAdapter).getFunctionDelegate()
            }
            else -> {
                if (other !is Observer<*> || other !is FunctionAdapter) return false
                callback == (other as FunctionAdapter).getFunctionDelegate()
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun hashCode(): Int = callback.hashCode()
}
