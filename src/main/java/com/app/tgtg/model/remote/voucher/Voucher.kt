package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Voucher(
    @SerialName("id")
    val id: String? = null,
    @SerialName("state")
    val state: VoucherState? = null
)
