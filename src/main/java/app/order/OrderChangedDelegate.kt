/*
 * Observable String property that starts empty. After each assignment it passes the new value to
 * every listener in OrderChangedHolder, in list order, even when the value is unchanged.
 */
package app.order

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class OrderChangedDelegate : ObservableProperty<String>("") {

    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        for (listener in OrderChangedHolder.listeners) {
            listener(newValue)
        }
    }

}
