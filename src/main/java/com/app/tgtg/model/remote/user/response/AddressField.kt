/*
 * Names the address form fields that UserAddressValidationResponse can list as invalid or
 * doubtful.
 */
package com.app.tgtg.model.remote.user.response

enum class AddressField {
    NAME,
    EMAIL,
    PHONE_COUNTRY_CODE,
    PHONE_NUMBER,
    ADDRESS_LINE1,
    ADDRESS_LINE2,
    STREET_NAME,
    HOUSE_NUMBER,
    HOUSE_NUMBER_ADDITION,
    POSTAL_CODE,
    CITY,
    STATE
}
