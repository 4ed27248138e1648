package app.order2

import app.delegates.ObservedValue
import kotlin.reflect.KProperty

internal class ObservableBooleanProperty(initialValue: Boolean, private val config: ChannelConfig) :
    ObservedValue<Boolean>(initialValue) {
    override fun afterChange(
        oldValue: Boolean,
        property: KProperty<*>,
        newValue: Boolean
    ) {
        // The listener is only told about true values
        if (newValue) {
            // If the config has no listener, the change is ignored; the argument passed is always
            // true.
            config.onEnabled?.invoke(newValue)
        }
    }
}
