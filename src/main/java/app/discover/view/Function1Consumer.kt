/*
 * Adapts an ActionConsumer to a one-argument lambda, casting the argument by type: 0 to
 * DisplayedParameters, 1 to DiscoverStoreAdapter, any other value to Editable. A null or
 * mismatched argument makes the cast throw.
 */
package app.discover.view

import android.text.Editable
import app.discover2.DiscoverStoreAdapter
import app.model.DisplayedParameters
import consumers.ActionConsumer

class Function1Consumer(val type : Int, val callback : (Any) -> Unit) : ActionConsumer {
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                callback(t as DisplayedParameters)
            }
            1 -> {
                callback(t as DiscoverStoreAdapter)
            }
            else -> {
                callback(t as Editable)
            }
        }
    }
}
