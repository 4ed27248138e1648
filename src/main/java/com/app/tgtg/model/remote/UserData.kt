package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserGender
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class UserData(
    @get:JvmName("userIdValue")
    @SerialName("user_id")
    var userId: String? = null,
    @SerialName("name")
    var name: String = "",
    @SerialName("email")
    var email: String? = null,
    @SerialName("phone_country_code")
    var phoneCountryCode: String? = null,
    @SerialName("phone_number")
    var phoneNumber: String? = null,
    @SerialName("phone_country_code_suggestion")
    var phoneCountryCodeSuggestion: String? = null,
    @SerialName("country_id")
    var countryIso: String? = null,
    @SerialName("is_business")
    private var business: Boolean = false,
    @SerialName("newsletter_opt_in")
    private var newsletterOptIn: Boolean = false,
    @SerialName("push_notifications_opt_in")
    var wantsPushNotifications: Boolean = false,
    @SerialName("data_sharing_opt_out")
    var dataSharingOptOut: Boolean? = null,
    @SerialName("email_verified")
    private var emailVerified: Boolean = false,
    @SerialName("show_card_issue_warning")
    var showCardIssueWarning: Boolean = false,
    @SerialName("birth_date")
    var birthDate: String? = null,
    @SerialName("gender")
    var gender: UserGender? = null,
    @SerialName("dietary_preference")
    var dietary: DietaryPreferences? = null,
    @SerialName("careers_url")
    var careersUrl: String? = null,
    @SerialName("feature_experiments")
    var featureExperiments: List<FeatureExperiment> = emptyList(),
    @SerialName("user_addresses")
    private var addresses: List<UserAddress>? = null,
    @SerialName("mobile_user_referral")
    private var referral: UserReferralResponse? = null
) {
    // Sent with a null gender or dietary preference when the user removes it.
    @SerialName("clear_gender")
    var clearGender: Boolean? = null

    @SerialName("clear_dietary_preference")
    var clearDietary: Boolean? = null

    val userAddresses: List<UserAddress>?
        get() = addresses

    val mobileUserReferral: UserReferralResponse?
        get() = referral

    fun setUserAddresses(addresses: List<UserAddress>?) {
        this.addresses = addresses
    }

    fun setMobileUserReferral(referral: UserReferralResponse?) {
        this.referral = referral
    }

    fun isBusiness(): Boolean = business

    fun wantsNewsletter(): Boolean = newsletterOptIn

    fun setWantsNewsletter(wantsNewsletter: Boolean) {
        newsletterOptIn = wantsNewsletter
    }

    fun isUserEmailVerified(): Boolean = emailVerified

    fun setUserEmailVerified(verified: Boolean) {
        emailVerified = verified
    }

    fun getUserId(): String? = userId

    fun getCountryCode(): String? = countryIso

    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        val emptyUserData: UserData
            get() = UserData()

        @JvmStatic
        fun fromJson(json: String): UserData = Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), json)
    }
}
