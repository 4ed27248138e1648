/*
 * Hands out the serializer held in the static EventSerializers.serializer field, building nothing
 * itself.
 */
package app.analytics3;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion {

    @NotNull
    public final KSerializer serializer() {
        return EventSerializers.serializer;
    }
}
