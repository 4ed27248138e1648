package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Co2eSavedResponse(
    @SerialName("co2e_saved")
    val co2eSavedValue: Double = 0.0
)
