/*
 * One FAQ entry: question, answer and optional link. isCollapsed is @Transient, so JSON never
 * carries it and each decode starts it as true. @Parcelize still parcels it as a constructor
 * property, so a parceled entry keeps its state.
 */
package com.app.tgtg.model.remote.manufacturer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Parcelize
data class ItemDetailsFaqItem(
    @SerialName("question")
    var question: String? = null,
    @SerialName("event_id")
    var eventId: String? = null,
    @SerialName("answer")
    var answer: String? = null,
    @SerialName("link_url")
    var linkUrl: String? = null,
    @SerialName("link_text")
    var linkText: String? = null,
    // Every entry starts collapsed; the FAQ row's toggle flips it (app.actions.ItemDetailsLambda).
    @Transient
    var isCollapsed: Boolean = true
) : Parcelable
