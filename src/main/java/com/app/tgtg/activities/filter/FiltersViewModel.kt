package com.app.tgtg.activities.filter

import event.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics3.EventTrackingManager
import app.browse.model.SearchFilter
import app.order2.AppSettings2
import app.order2.DualValueHolder

/**
 * The search filters the browse screens share: [filterHolder] keeps the filter being edited
 * (current) and the one last applied and saved (latest). The filters sheet's sections observe
 * their own live data, and the browse screen observes [filterUpdates].
 */
class FiltersViewModel(
    dualValueHolder: DualValueHolder,
) : ViewModel() {
    val filterHolder: DualValueHolder = dualValueHolder
    val analytics = EventTrackingManager

    val filterUpdates = MutableLiveData<SearchFilter?>()
    val hasHideSoldOut = MutableLiveData<SearchFilter>()
    val hasCollectionDay = MutableLiveData<SearchFilter>()
    val hasCollectionTime = MutableLiveData<SearchFilter>()
    val hasFoodType = MutableLiveData<SearchFilter>()
    val hasDietaryPrefs = MutableLiveData<SearchFilter>()
    val undoVisible = MutableLiveData(false)

    /** Tells every observer the filter being edited. */
    fun loadFilters() {
        publish(filterHolder.current)
    }

    /**
     * Drops the edits: the filter being edited is the saved one again (a fresh copy, so later
     * edits leave the saved one alone); with [keepSearch] the search text typed since stays.
     */
    fun loadSavedFilters(keepSearch: Boolean) {
        val searchText = filterHolder.current.searchText
        filterHolder.current = AppSettings2.loadSearchFilter()
        if (keepSearch) {
            filterHolder.current.searchText = searchText
        }
        publish(filterHolder.current)
    }

    fun setUndoVisible(visible: Boolean) {
        undoVisible.value = visible
    }

    private fun publish(filter: SearchFilter) {
        hasHideSoldOut.value = filter
        hasCollectionDay.value = filter
        hasCollectionTime.value = filter
        hasFoodType.value = filter
        hasDietaryPrefs.value = filter
        filterUpdates.value = filter
        // The discover list follows the filters it was told (a first load included)
        changes.value = Event(Unit)
    }

    // home4: the discover screen's names
    /** Posted when the applied filters changed, so the discover list follows them (DiscoverCallback 9). */
    val changes = MutableLiveData<Event<Unit>>()
}
