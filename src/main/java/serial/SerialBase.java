/*
 * Abstract root of the value types, bound to SerialBaseSerializer by annotation, with one shared
 * Companion object.
 */
package serial;

import org.jetbrains.annotations.NotNull;

@xn.h_2(with = SerialBaseSerializer.class)
public abstract class SerialBase {

    @NotNull
    public static final FragmentBrowseMap Companion = new FragmentBrowseMap();
}
