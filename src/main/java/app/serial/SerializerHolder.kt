package app.serial

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer

/**
 * kotlinx.serialization's ContextualSerializer: MultiActionLambda's last case is its descriptor
 * builder, which copies the fallback serializer's annotations into the descriptor.
 */
typealias SerializerHolder = ContextualSerializer<*>

/** The fallback serializer it was built with (private in the library, so read by reflection). */
val ContextualSerializer<*>.serializer: KSerializer<*>?
    get() {
        val field = ContextualSerializer::class.java.getDeclaredField("fallbackSerializer")
        field.isAccessible = true
        return field.get(this) as KSerializer<*>?
    }
