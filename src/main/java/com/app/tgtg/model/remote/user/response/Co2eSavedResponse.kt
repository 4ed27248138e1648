package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The CO2e the user saved, in kg, and what it equals in everyday terms. */
@Serializable
data class Co2eSavedResponse(
    @SerialName("co2e_saved")
    val co2eSavedValue: Double = 0.0,
    @SerialName("saved_electricity")
    val savedElectricity: Equivalent? = null,
    @SerialName("saved_smart_phone_charges")
    val savedSmartPhoneCharges: Equivalent? = null,
    @SerialName("saved_cups_of_coffee")
    val savedCupsOfCoffee: Equivalent? = null,
    @SerialName("saved_hot_shower")
    val savedHotShower: Duration? = null,
) {
    /** An amount: kWh of electricity, phone charges or cups of coffee. */
    @Serializable
    data class Equivalent(
        @SerialName("value")
        val value: Long = 0,
    )

    /** A time, in whole hours and the minutes beyond them. */
    @Serializable
    data class Duration(
        @SerialName("value_hour")
        val valueHour: Int = 0,
        @SerialName("value_minute")
        val valueMinute: Int = 0,
    )
}
