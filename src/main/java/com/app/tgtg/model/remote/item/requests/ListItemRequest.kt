/*
 * Turns a user's search filter, plus location and paging, into the body of a list-items call.
 * Builder gathers the pieces through chainable setters, and build() copies them into the immutable
 * data class, turning the filter's fields into the strings and lists the body carries. A builder
 * with no filter gives false flags, empty category lists, and a null phrase, hours and sort.
 */
package com.app.tgtg.model.remote.item.requests

import app.browse.model.SearchFilter
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A page of the items near [origin] within [radius] km, narrowed by the user's search filter and
 * in its sort order; built with [Builder].
 */
@Serializable
data class ListItemRequest(
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("origin")
    val origin: LatLngInfo? = null,
    @SerialName("radius")
    val radius: Double? = null,
    @SerialName("page")
    val page: Int? = null,
    @SerialName("page_size")
    val pageSize: Int? = null,
    @SerialName("hidden_only")
    val hiddenOnly: Boolean = false,
    @SerialName("expand_radius_if_not_enough_items")
    val expandRadiusIfNotEnoughItems: Boolean = false,
    @SerialName("with_stock_only")
    val withStockOnly: Boolean = false,
    @SerialName("search_phrase")
    val searchPhrase: String? = null,
    @SerialName("item_categories")
    val itemCategories: List<String> = emptyList(),
    @SerialName("diet_categories")
    val dietCategories: List<String> = emptyList(),
    @SerialName("collection_days")
    val collectionDays: List<String> = emptyList(),
    @SerialName("collection_hours")
    val collectionHours: List<Float>? = null,
    @SerialName("sorting_type")
    val sortingType: String? = null,
) {
    class Builder {
        private var filter: SearchFilter? = null
        private var userId: String? = null
        private var location: LatLngInfo? = null
        private var radius: Double? = null
        private var page: Int? = null
        private var pageSize: Int? = null
        private var hiddenOnly = false
        private var expandRadius = false

        fun setFilter(filter: SearchFilter?): Builder = apply { this.filter = filter }

        fun setUserId(userId: String?): Builder = apply { this.userId = userId }

        fun setLocation(location: LatLngInfo?): Builder = apply { this.location = location }

        /**
         * radius, page and pageSize stay null until set, because the fields start null even though
         * these setters take only non-null values.
         */
        fun setRadius(radius: Double): Builder = apply { this.radius = radius }

        fun setPage(page: Int): Builder = apply { this.page = page }

        fun setPageSize(pageSize: Int): Builder = apply { this.pageSize = pageSize }

        fun setHiddenOnly(hiddenOnly: Boolean): Builder = apply { this.hiddenOnly = hiddenOnly }

        fun setExpandRadiusIfNotEnoughItems(expand: Boolean): Builder = apply { expandRadius = expand }

        /**
         * The filter is read once into f. Categories, diets and days become lists of their
         * elements' names, empty when the filter or the list is null. Blank search text is sent as
         * null, so both "  " and "" drop to null. Collection hours go out only when the time
         * filter reports isActive(), and are null otherwise. withStockOnly takes hideSoldOut and
         * is false with no filter.
         */
        fun build(): ListItemRequest {
            val f = filter
            return ListItemRequest(
                userId = userId,
                origin = location,
                radius = radius,
                page = page,
                pageSize = pageSize,
                hiddenOnly = hiddenOnly,
                expandRadiusIfNotEnoughItems = expandRadius,
                withStockOnly = f?.hideSoldOut ?: false,
                searchPhrase = f?.searchText?.takeIf { it.isNotBlank() },
                itemCategories = f?.categories?.map { it.name }.orEmpty(),
                dietCategories = f?.dietaryPreferences?.map { it.name }.orEmpty(),
                collectionDays = f?.collectionDays?.map { it.name }.orEmpty(),
                collectionHours = f?.collectionTime?.takeIf { it.isActive() }?.values,
                sortingType = f?.sortType?.name,
            )
        }
    }
}
