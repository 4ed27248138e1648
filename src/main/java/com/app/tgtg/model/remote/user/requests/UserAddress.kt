/*
 * Holds a user's contact and postal details in mutable fields, with both free address lines and a
 * split street name, house number and addition; all default to null. It is Serializable for the
 * API and Parcelable via @Parcelize, so UserAddressType has to be parcelable as well.
 */
package com.app.tgtg.model.remote.user.requests

import android.os.Parcelable
import app.address.UserAddressType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UserAddress(
    @SerialName("name")
    var name: String? = null,
    @SerialName("email")
    var email: String? = null,
    @SerialName("phone_country_code")
    var phoneCountryCode: String? = null,
    @SerialName("phone")
    var phone: String? = null,
    @SerialName("address_line1")
    var address1: String? = null,
    @SerialName("address_line2")
    var address2: String? = null,
    @SerialName("city")
    var city: String? = null,
    @SerialName("state")
    var state: String? = null,
    @SerialName("postal_code")
    var postalCode: String? = null,
    @SerialName("country")
    var country: String? = null,
    @SerialName("street_name")
    var streetName: String? = null,
    @SerialName("house_number")
    var houseNumber: String? = null,
    @SerialName("house_number_addition")
    var houseNumberAddition: String? = null,
    @get:JvmName("userAddressTypeValue")
    @SerialName("type")
    var userAddressType: UserAddressType? = null
) : Parcelable {
    /**
     * Gives Java callers the plain getter name, since the property's own getter is renamed
     * userAddressTypeValue; both return the same value.
     */
    fun getUserAddressType(): UserAddressType? = userAddressType
}
