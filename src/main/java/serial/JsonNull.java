/*
 * Singleton SerialValue for JSON null, whose value and so toString give the text null. Its
 * serializer is held in lazySerializer and fetched by serializer().
 */
package serial;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@xn.h_2(with = JsonNullSerializer.class)
public final class JsonNull extends SerialValue {

    @NotNull
    public static final JsonNull INSTANCE = new JsonNull();
    public static final um.h_2 lazySerializer = um.j_2.b(um.k_2.PUBLICATION, VoucherDetailsHolder.h);

    @Override // serial.SerialValue
    public final String value() {
        return "null";
    }

    @NotNull
    public final KSerializer<JsonNull> serializer() {
        // The cached value is cast to KSerializer for the caller.
        return (KSerializer) lazySerializer.getValue();
    }
}
