package app.order2

import app.browse.model.SearchFilter

class DualValueHolder {
    @JvmField
    var current: SearchFilter = AppSettings2.loadSearchFilter()
    var latest: SearchFilter = AppSettings2.loadSearchFilter()

    // When the filters were last reset to the defaults (AppSettings2.getFilterResetTime)
    var lastReset = 0L

    fun setCurrent(value: SearchFilter) {
        current = value
        // If saving throws, current is already updated but latest keeps its old value.
        AppSettings2.saveSearchFilter(value)
        latest = value
    }

    /** Back to no filters, saved (the main screen's switch to business mode). */
    fun clear() = setCurrent(SearchFilter(false))

    /** Set when the filters came back with a saved state: the discover screen then skips loading them once. */
    var restored = false
}
