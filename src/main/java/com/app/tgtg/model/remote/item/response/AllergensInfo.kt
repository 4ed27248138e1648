/*
 * Allergen notice for an item: title, text, link, and whether checkout shows it. shownOnCheckout
 * reads false when absent.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AllergensInfo(
    @SerialName("title")
    var title: String? = null,
    @SerialName("description")
    var description: String? = null,
    @SerialName("url")
    var url: String? = null,
    @SerialName("shown_on_checkout")
    var shownOnCheckout: Boolean = false
) : Parcelable
