package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The demographic answers a user gives, or that the survey was skipped
@Serializable
data class UserDemographicsUpdate(
    @SerialName("user_id")
    val userId: String?,
    @SerialName("gender")
    val gender: UserGender? = null,
    @SerialName("birth_date")
    val birthDate: String? = null,
    @SerialName("postal_code")
    val postalCode: String? = null,
    @SerialName("dietary_preference")
    val dietary: DietaryPreferences? = null,
    @SerialName("skipped")
    val skipped: Boolean? = null,
    @SerialName("receives_new_message_emails")
    val receivesNewMessageEmails: Boolean? = null
)
