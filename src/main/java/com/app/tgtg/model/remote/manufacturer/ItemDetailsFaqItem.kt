package com.app.tgtg.model.remote.manufacturer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ItemDetailsFaqItem(
    @SerialName("question")
    var question: String? = null,
    @SerialName("event_id")
    var eventId: String? = null
) : Parcelable
