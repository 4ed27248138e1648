/*
 * A country as the server sends it, with its terms and privacy pages.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing iso_code or display_name decodes to an empty string, not null.
 */
@Serializable
data class Country(
    @SerialName("iso_code")
    var iso: String = "",
    @SerialName("display_name")
    var displayName: String = "",
    @SerialName("terms_url")
    var termsUrl: String? = null,
    @SerialName("privacy_url")
    var privacyUrl: String? = null
)
