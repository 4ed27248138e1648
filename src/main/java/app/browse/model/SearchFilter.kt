package app.browse.model

import android.os.Parcelable
import filters.FilterSort
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The user's search filters for items: search text, sold-out items hidden or not, food types,
 * diets, collection days and collection hours. The screens name some parts differently
 * (foodType, preferences, collectionDay, timeRange ...): those names read the same values.
 */
@Parcelize
class SearchFilter(
    var hideSoldOut: Boolean = false,
    var searchText: String = "",
    val categories: MutableSet<ItemCategory> = LinkedHashSet(),
    val dietaryPreferences: MutableSet<DietaryPreference> = LinkedHashSet(),
    val collectionDays: MutableSet<CollectionDay> = LinkedHashSet(),
    val collectionTime: CollectionTime = CollectionTime(),
    var sortType: FilterSort = FilterSort.RELEVANCE,
) : Parcelable {

    /** True until the browse screen has first shown this filter. */
    @IgnoredOnParcel
    var isInitial: Boolean = true

    /** A food category picked outside the filter sheet; the sheet carries it over unchanged. */
    @IgnoredOnParcel
    var foodCategory: ItemCategory? = null

    val foodType: MutableSet<ItemCategory> get() = categories

    val itemCategories: MutableSet<ItemCategory> get() = categories

    val preferences: MutableSet<DietaryPreference> get() = dietaryPreferences

    val dietaryPreference: MutableSet<DietaryPreference> get() = dietaryPreferences

    val collectionDay: MutableSet<CollectionDay> get() = collectionDays

    val timeSlots: MutableSet<CollectionDay> get() = collectionDays

    val timeRange: CollectionTime get() = collectionTime

    val priceRange: CollectionTime get() = collectionTime

    var search: String
        get() = searchText
        set(value) { searchText = value }

    fun hasSearchText(): Boolean = searchText.isNotBlank()

    fun hasPriceRange(): Boolean = collectionTime.isActive()

    fun hasTimeFilter(): Boolean = collectionDays.isNotEmpty() || collectionTime.isActive()

    /** True when any filter but the search text narrows the items. */
    fun hasActiveFilters(): Boolean =
        hideSoldOut || categories.isNotEmpty() || dietaryPreferences.isNotEmpty() || hasTimeFilter()
}
