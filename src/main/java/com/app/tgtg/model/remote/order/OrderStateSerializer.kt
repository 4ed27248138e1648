/*
 * Converts OrderState to and from a plain string in serialized data. Decoding is lenient, so an
 * unfamiliar state does not abort decoding of the enclosing object.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

// Serializes OrderState by its name; unrecognized values become UNKNOWN
object OrderStateSerializer : KSerializer<OrderState> {
    override fun deserialize(decoder: Decoder): OrderState {
        return try {
            // enumValueOf needs an exact, case-sensitive match with a constant name. A mismatch
            // throws IllegalArgumentException, which is caught below, and so are decoding errors
            // such as a non-string value.
            enumValueOf(decoder.decodeString())
        } catch (exception: Exception) {
            OrderState.UNKNOWN
        }
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: OrderState) {
        val string = value.name // returns string for the enum
        encoder.encodeString(string)
    }

    /**
     * A primitive STRING descriptor makes formats such as JSON write the state as a bare string
     * rather than as a structure.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("kotlinx.serialization.LongAsStringSerializer", PrimitiveKind.STRING)

}
