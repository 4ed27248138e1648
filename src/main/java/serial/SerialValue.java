/*
 * Abstract value whose text comes from value(); toString returns that same text, so subclasses
 * define only value().
 */
package serial;

import org.jetbrains.annotations.NotNull;

@xn.h_2(with = SerialValueSerializer.class)
public abstract class SerialValue extends SerialBase {

    @NotNull
    public static final OverviewClickListener Companion = new OverviewClickListener();

    public abstract String value();

    @Override
    public String toString() {
        return value();
    }
}
