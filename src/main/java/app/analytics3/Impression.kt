package app.analytics3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// An item seen on a screen; kept in the local impressions table until posted as a tracking event.
@Serializable
data class Impression(
    @SerialName("session_id")
    var sessionTime: String?,
    @SerialName("timestamp_utc")
    val timeStampUtc: String?,
    @SerialName("timestamp_local")
    val timeStampLocal: String?,
    @SerialName("item_id")
    val itemId: String?,
    @SerialName("context_type")
    val contextType: Screen?,
    @SerialName("item_stock")
    val itemStock: Int,
    @SerialName("discover_bucket_id")
    val discoverBucketId: String?,
    @SerialName("item_position_horizontal")
    val itemPositionHorizontal: Int?,
    @SerialName("item_position_vertical")
    val itemPositionVertical: Int?,
    @SerialName("cover_picture_id")
    val coverPictureId: String?,
    @SerialName("logo_picture_id")
    val logoPictureId: String?,
    @SerialName("deeplink_id")
    val deeplinkId: String?,
    @SerialName("platform")
    val platformName: String?,
    @SerialName("version")
    val appVersion: String?,
    @SerialName("store_name")
    val storeNameAndBranch: String?
) {
    // The row id in the local table; not sent
    @Transient
    var id: Long = 0

    val timestamp: String?
        get() = timeStampUtc

    val eventTime: String?
        get() = timeStampLocal
}
