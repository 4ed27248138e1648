package app.listadapter

/**
 * The row kinds a PaginatedListAdapter tells apart; LOADING_ITEM is the row showLoading adds.
 */
enum class ItemType2 {
    LOADING_ITEM,
    BASE_ITEM,
    ITEM_EXTRA_1,
    ITEM_EXTRA_2,
    ITEM_EXTRA_3,
    ITEM_EXTRA_4
}
