/*
 * Handles clicks in the filters bottom sheet, choosing one action from the actionId fixed at
 * construction. Action 0 closes the sheet, 1 applies the edited filters, 2 refreshes results when
 * the edit differs, and the rest toggle a collection day, food type or diet preference on the
 * fragment. Applying reads the edit from filters.latest and stores it through AppSettings2 before
 * it reports and closes.
 */
package app.filter.ui

import android.view.View
import android.widget.Toast
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.discover.view.DimensionUtils
import app.browse.model.CollectionDay
import app.browse.model.DietaryPreference
import app.browse.model.ItemCategory
import app.order2.AppSettings2
import com.app.tgtg.R
import event.Event

class FilterClickListener(
    val fragment: FiltersBottomSheetFragment,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any actionId not matched below, including 10 or a negative value, falls through to the
        // vegan toggle.
        when (actionId) {
            0 -> fragment.dismiss()
            1 -> {
                if (!DimensionUtils.isOnline(fragment.requireContext())) {
                    Toast.makeText(
                        fragment.activity,
                        R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Returning here keeps the sheet open and leaves latest unsaved, so the user
                    // can try again once online.
                    return
                }

                // Persist the edited filters, reload them as current and report the selection.
                val filters = fragment.filtersViewModel.filters
                AppSettings2.save(filters.latest)
                // current is read back from AppSettings2.load() after the save rather than copied
                // from latest, so the analytics below report what load returns.
                filters.current = AppSettings2.load()
                fragment.filtersViewModel.events.l(Event(Unit))

                // A null source screen is reported as an empty string.
                val sourceScreen = fragment.sourceScreen ?: ""
                fragment.filtersViewModel.analytics.track(
                    TrackingEvent.ACTION_FILTER_ENABLED,
                    mapOf(
                        AnalyticsKey.HIDE_SOLD_OUT to filters.current.hideSoldOut,
                        AnalyticsKey.DAY to filters.current.collectionDays.map { it.name },
                        AnalyticsKey.HAS_TIME_FILTER to filters.current.hasTimeFilter(),
                        AnalyticsKey.SELECTED_CATEGORY to filters.current.itemCategories.map { it.name },
                        AnalyticsKey.SELECTED_DIET_TYPE to filters.current.dietaryPreferences.map { it.name },
                        AnalyticsKey.SCREEN to sourceScreen
                    )
                )
                fragment.dismiss()
            }
            2 -> {
                // Nothing is refreshed when latest reports no change, so repeated taps without
                // edits do no work.
                if (fragment.filtersViewModel.filters.latest.hasChanged()) {
                    fragment.filtersViewModel.setPendingUpdate(true)
                    fragment.refreshResults()
                }
            }
            3 -> fragment.toggleCollectionDay(CollectionDay.TODAY)
            4 -> fragment.toggleCollectionDay(CollectionDay.TOMORROW)
            5 -> fragment.toggleFoodType(ItemCategory.MEAL)
            6 -> fragment.toggleFoodType(ItemCategory.BAKED_GOODS)
            7 -> fragment.toggleFoodType(ItemCategory.GROCERIES)
            8 -> fragment.toggleFoodType(ItemCategory.OTHER)
            9 -> fragment.toggleDietPref(DietaryPreference.VEGETARIAN)
            else -> fragment.toggleDietPref(DietaryPreference.VEGAN)
        }
    }
}
