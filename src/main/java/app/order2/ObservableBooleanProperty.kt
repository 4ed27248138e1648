/*
 * Delegated Boolean property that reports assignments to the callback held in ChannelConfig.
 */
package app.order2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ObservableBooleanProperty(initialValue: Boolean, private val config: ChannelConfig) :
    ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        // The listener is only told about true values
        if (newValue) {
            // No call is made while callback is null. Assigning true again still calls it, because
            // afterChange runs on every set.
            config.callback?.invoke(newValue)
        }
    }
}
