/*
 * Returns Screen's serializer, making the shared lazy holder build it on the first call.
 */
package app.analytics3;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ScreenCompanion {
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer)Screen.lazySerializer.getValue();
    }
}
