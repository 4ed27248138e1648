/*
 * Decodes an item's details and makes them Parcelable through @Parcelize, so the generated parcel
 * code follows the constructor properties. The nested rating, dynamic-price and extra-property
 * classes are Parcelable too, because @Parcelize can only write property types it knows how to
 * parcel. Price, Picture, AllergensInfo and ManufacturerInformation must be such types as well.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.manufacturer.ManufacturerInformation
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Value and price map to value_including_taxes and price_including_taxes. coverPicture and
 * logoPicture default to an empty Picture, so they are never null even when the JSON leaves them
 * out, and packagingOption falls back to UNKNOWN in the same way.
 */
@Serializable
@Parcelize
data class ItemInformation(
    @SerialName("item_id")
    var itemId: String? = null,
    @SerialName("name")
    var name: String? = null,
    @SerialName("description")
    var description: String? = null,
    @SerialName("item_category")
    var itemCategory: String? = null,
    @SerialName("value_including_taxes")
    var displayValue: Price? = null,
    @SerialName("price_including_taxes")
    var displayPrice: Price? = null,
    @SerialName("cover_picture")
    var coverPicture: Picture = Picture(),
    @SerialName("logo_picture")
    var logoPicture: Picture = Picture(),
    @SerialName("average_overall_rating")
    var averageOverallRating: AverageOverallRating? = null,
    @SerialName("positive_rating_reasons")
    var positiveRatingReasons: List<String>? = null,
    @SerialName("diet_categories")
    var dietCategories: List<String>? = null,
    @SerialName("packaging_option")
    var packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("allergens_info")
    var allergensInfo: AllergensInfo? = null,
    @SerialName("dynamic_price_info")
    var dynamicPriceInfo: DynamicPriceInfo? = null,
    @SerialName("manufacturer_information")
    var manufacturerInformation: ManufacturerInformation? = null,
    @SerialName("additional_item_properties")
    var additionalItemProperties: AdditionalItemProperties? = null,
    @SerialName("smiley_report_link")
    var smileyReportLink: String? = null
) : Parcelable {
    /**
     * Each number defaults to 0. For example, {"rating_count":12} decodes as rating 0.0 over 12
     * ratings and 0 months.
     */
    @Serializable
    @Parcelize
    data class AverageOverallRating(
        @SerialName("average_overall_rating")
        var rating: Double = 0.0,
        @SerialName("rating_count")
        var ratingCount: Int = 0,
        // Over how many months the ratings were given
        @SerialName("month_count")
        var monthCount: Int = 0
    ) : Parcelable

    /**
     * Wraps only original_price; displayPrice on the outer class is a separate value.
     */
    @Serializable
    @Parcelize
    data class DynamicPriceInfo(
        @SerialName("original_price")
        var originalPrice: Price? = null
    ) : Parcelable

    /**
     * Extra item properties; only an attachment URL is read.
     */
    @Serializable
    @Parcelize
    data class AdditionalItemProperties(
        @SerialName("attachment_url")
        var attachmentUrl: String? = null
    ) : Parcelable
}
