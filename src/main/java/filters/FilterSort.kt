package filters

import com.app.tgtg.R

/** The orders the item lists can be sorted in, each with its label. */
enum class FilterSort(val titleRes: Int) {
    RELEVANCE(R.string.browse_sort_relevance),
    DISTANCE(R.string.browse_sort_distance),
    PRICE(R.string.browse_sort_price),
    RATING(R.string.browse_sort_rating),
}
