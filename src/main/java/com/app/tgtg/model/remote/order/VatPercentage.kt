/*
 * Wraps a single non-null Double value that is serializable and parcelable through Parcelize.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class VatPercentage(
    val value: Double
) : Parcelable
