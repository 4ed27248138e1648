/*
 * Builds the serializer for the PaymentTimeoutEvent singleton under a fixed serial name; the
 * suppression lets this file use the library-internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the serializer of the TimeOut object.
internal object TimeOutDescriptorProvider : Function0<KSerializer<*>> {
  override fun invoke(): KSerializer<*> {
    // Each call builds a fresh serializer instance.
    val serializer = ObjectSerializer("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.TimeOut", PaymentTimeoutEvent, arrayOf())
    return serializer
  }
}
