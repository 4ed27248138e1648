/*
 * Applies each update value to one part of the filters sheet, with the kind fixed at construction
 * choosing which part. Kinds 0 to 4 expect a SearchFilter and refresh one section; any other kind
 * expects a String for the results button.
 */
package app.filter.ui

import app.browse.model.SearchFilter

class FilterUpdateAction(
    val fragment: FiltersBottomSheetFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // A value of the wrong type for the kind throws ClassCastException at these casts.
            0 -> handleFilter(value as SearchFilter)
            1, 2, 3, 4 -> handleFilter(value as SearchFilter)
            else -> handleResultsButtonText(value as String)
        }
    }

    private fun handleResultsButtonText(value: String) {
        fragment.updateResultsButtonText(value)
    }

    private fun handleFilter(filter: SearchFilter) {
        when (kind) {
            0 -> {
                // binding!! throws if the fragment's view binding is null, so these kinds must
                // only fire while the view exists.
                val binding = fragment.binding!!
                val isChecked = filter.hideSoldOut
                binding.hideSoldOutCheckBox.isChecked = isChecked
            }
            1 -> {
                fragment.updateCollectionDayOptions(filter)
            }
            2 -> {
                val binding = fragment.binding!!
                val collectionTime = filter.collectionTime
                val range = collectionTime.values
                val text = fragment.formatCollectionTime(collectionTime)
                binding.collectionTimeText.text = text
                binding.collectionTimeSlider.values = range
            }
            3 -> {
                fragment.updateFoodTypeOptions(filter)
            }
            else -> {
                fragment.updateDietOptions(filter)
            }
        }
    }
}
