/*
 * Pairs a terms type with its approved version, serializable to JSON and passable as a Parcelable;
 * both fields may be null.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ApprovedTerms(
        @SerialName("terms_and_conditions_type")
        var type : String? = null,
        @SerialName("version")
        var version :Int? = null
)
: Parcelable
