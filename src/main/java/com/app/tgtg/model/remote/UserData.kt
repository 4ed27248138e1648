/*
 * Models the signed-in user's profile as the server sends it and as the app stores it in JSON.
 * Some flags and lists are private and are reached only through explicit getter and setter
 * functions with Java-style names. parseUserBounds turns the country code into a map box for when
 * no location is set. fromJson ignores unknown keys, while toJson writes with the default Json.
 */
package com.app.tgtg.model.remote

import app.map.bounds.LatLngBounds2
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserGender
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Every constructor field has a default, so an empty JSON object decodes, and emptyUserData is
 * just this default instance.
 */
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

    // Like clearGender, this flag is declared in the body, so it is left out of equals, hashCode,
    // copy and the constructor but is still serialized. While it is null it is not written,
    // because the default Json skips fields at their default values.
    @SerialName("clear_dietary_preference")
    var clearDietary: Boolean? = null

    // Gives read-only access to the private addresses; outside the constructor, setUserAddresses
    // is the only writer.
    val userAddresses: List<UserAddress>?
        get() = addresses

    // Follows the same pattern for the referral, which setMobileUserReferral replaces.
    val mobileUserReferral: UserReferralResponse?
        get() = referral

    fun setUserAddresses(addresses: List<UserAddress>?) {
        this.addresses = addresses
    }

    fun setMobileUserReferral(referral: UserReferralResponse?) {
        this.referral = referral
    }

    // business has no setter, so only the constructor or decoded JSON can set it.
    fun isBusiness(): Boolean = business

    // newsletterOptIn is reached only through this getter and setWantsNewsletter.
    fun wantsNewsletter(): Boolean = newsletterOptIn

    fun setWantsNewsletter(wantsNewsletter: Boolean) {
        newsletterOptIn = wantsNewsletter
    }

    // emailVerified is reached only through this getter and setUserEmailVerified.
    fun isUserEmailVerified(): Boolean = emailVerified

    fun setUserEmailVerified(verified: Boolean) {
        emailVerified = verified
    }

    // This compiles without a clash because @get:JvmName renames the property's getter to
    // userIdValue.
    fun getUserId(): String? = userId

    // Returns the raw country_id value, the same field parseUserBounds reads.
    fun getCountryCode(): String? = countryIso

    // Uses the default Json, so fields at their default values are left out of the string.
    fun toJson(): String = Json.encodeToString(serializer(), this)

    /**
     * The box the map fits when no location is set: the user's country (countryIso), or the
     * whole map for a country not listed here.
     */
    fun parseUserBounds(): LatLngBounds2 = when (countryIso?.uppercase()) {
        "BE" -> LatLngBounds2(LatLngInfo(49.50, 2.54), LatLngInfo(51.50, 6.41))
        "DK" -> LatLngBounds2(LatLngInfo(54.56, 8.07), LatLngInfo(57.75, 15.20))
        "FR" -> LatLngBounds2(LatLngInfo(41.33, -5.14), LatLngInfo(51.09, 9.56))
        "GB" -> LatLngBounds2(LatLngInfo(49.86, -8.65), LatLngInfo(60.86, 1.77))
        "IT" -> LatLngBounds2(LatLngInfo(35.49, 6.63), LatLngInfo(47.09, 18.52))
        "NL" -> LatLngBounds2(LatLngInfo(50.75, 3.36), LatLngInfo(53.55, 7.23))
        "US" -> LatLngBounds2(LatLngInfo(24.52, -124.77), LatLngInfo(49.38, -66.95))
        else -> LatLngBounds2(LatLngInfo(-85.0, -180.0), LatLngInfo(85.0, 180.0))
    }

    companion object {
        /**
         * Builds a new instance on every read, so a caller can change it without affecting any
         * other caller.
         */
        val emptyUserData: UserData
            get() = UserData()

        /**
         * Builds a new Json on each call and skips unknown keys. JSON that is malformed or does
         * not match the class throws a serialization exception.
         */
        @JvmStatic
        fun fromJson(json: String): UserData = Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), json)
    }
}
