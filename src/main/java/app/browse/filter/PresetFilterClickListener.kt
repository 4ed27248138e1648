/*
 * Applies one preset filter on click: each branch logs ACTION_FILTER_PREVIEW_CLICKED with a TYPE
 * value naming the preset, then mutates the SearchFilter instance passed in. No refresh is
 * triggered here, so whoever owns that filter must read it again to see the change.
 */
package app.browse.filter

import android.view.View
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.browse.model.DietaryPreference
import app.browse.model.ItemCategory
import app.browse.model.SearchFilter
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView

class PresetFilterClickListener(
    private val listView: FilterListView,
    private val filter: SearchFilter,
    private val type: Int
) : (View) -> Unit {
    override operator fun invoke(view: View) {
        // Types 1 and 2 add a category alongside any already chosen, while any value other than 0,
        // 1 or 2 falls through to the vegetarian preset.
        when (type) {
            0 -> {
                this.listView.eventTrackingManager.logEventWithProperty(TrackingEvent.ACTION_FILTER_PREVIEW_CLICKED, AnalyticsKey.TYPE, "Hide_Soldout")
                this.filter.hideSoldOut = true
            }
            1 -> {
                this.listView.eventTrackingManager.logEventWithProperty(TrackingEvent.ACTION_FILTER_PREVIEW_CLICKED, AnalyticsKey.TYPE, "Meals")
                this.filter.categories.add(ItemCategory.MEAL)
            }
            2 -> {
                this.listView.eventTrackingManager.logEventWithProperty(TrackingEvent.ACTION_FILTER_PREVIEW_CLICKED, AnalyticsKey.TYPE, "Bread_Pastry")
                this.filter.categories.add(ItemCategory.BAKED_GOODS)
            }
            else -> {
                this.listView.eventTrackingManager.logEventWithProperty(TrackingEvent.ACTION_FILTER_PREVIEW_CLICKED, AnalyticsKey.TYPE, "Vegetarian")
                // Clearing first makes vegetarian the only dietary preference, unlike the category
                // presets, which accumulate.
                this.filter.dietaryPreferences.clear()
                this.filter.dietaryPreferences.add(DietaryPreference.VEGETARIAN)
            }
        }
    }
}
