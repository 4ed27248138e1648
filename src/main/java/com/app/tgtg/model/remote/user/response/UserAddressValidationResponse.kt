package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The address fields the server found invalid, and those it doubts
@Serializable
@Parcelize
data class UserAddressValidationResponse(
    @SerialName("invalid_fields")
    val invalidFieldsList: List<AddressField>? = null,
    @SerialName("doubtful_fields")
    val doubtfulFields: List<AddressField>? = null
) : Parcelable
