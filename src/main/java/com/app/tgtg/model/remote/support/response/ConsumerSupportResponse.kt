/*
 * Reply to a consumer support request: its id, its state as a raw string, and the refunding_uuid
 * that ConsumerRefundChoiceRequest sends back; Parcelable, so it can be passed between screens.
 */
package com.app.tgtg.model.remote.support.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ConsumerSupportResponse(
    @SerialName("support_request_id")
    val supportRequestId: String? = null,
    @SerialName("support_request_state")
    val supportRequestState: String? = null,
    @SerialName("refunding_uuid")
    val refundingUuid: String? = null
) : Parcelable
