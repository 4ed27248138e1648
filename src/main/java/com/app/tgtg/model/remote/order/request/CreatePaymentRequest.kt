/*
 * Payment-creation body wrapping one Authorization, serialized under the property name
 * authorization and Parcelable for Android bundles.
 */
package com.app.tgtg.model.remote.order.request

import android.os.Parcelable
import com.app.tgtg.model.remote.order.Authorization
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CreatePaymentRequest(
    var authorization: Authorization
) : Parcelable
