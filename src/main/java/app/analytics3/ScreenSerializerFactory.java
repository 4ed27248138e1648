package app.analytics3;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

/**
 * Builds the serializer of Screen, by constant name, for Screen's lazy holder.
 */
public final class ScreenSerializerFactory implements Function0<KSerializer<Screen>> {
    public static final ScreenSerializerFactory INSTANCE = new ScreenSerializerFactory();

    @Override
    public KSerializer<Screen> invoke() {
        return EnumsKt.createSimpleEnumSerializer("app.analytics3.Screen", Screen.values());
    }
}
