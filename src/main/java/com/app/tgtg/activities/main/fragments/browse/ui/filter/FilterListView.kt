/*
 * Shows a SearchFilter as a horizontal strip of chips and keeps the strip in step with it.
 * setSearchFilter has to run first, since filter, applySearchText and rebuildItems all read the
 * lateinit field and would throw before it is set. rebuildItems throws away the old list and
 * builds a new one: two fixed action items, then, unless told to hide them, one removable chip per
 * active part of the filter, "try" suggestions for presets not yet active and a clear-all item. A
 * changed search text is not drawn directly but reported through onFilterChanged.
 */
package com.app.tgtg.activities.main.fragments.browse.ui.filter

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager

import animation.FeatureExperimentChecker

import com.app.tgtg.R

import java.util.ArrayList

import app.analytics3.EventTrackingManager

import app.browse.adapters.FilterListAdapter
import app.layout.FilterAdapterCallback

import app.browse.filter.FilterActionItem
import app.browse.filter.FilterListClickListener
import app.browse.filter.FilterRecyclerView
import app.browse.filter.LabelledActionItem
import app.browse.filter.LabelledCallbackItem
import app.browse.filter.LabelledSearchItem
import app.browse.filter.PresetFilterClickListener
import app.browse.filter.PrimaryActionItem
import app.browse.filter.ResetFilterClickListener
import app.browse.filter.SimpleActionItem

import app.browse.model.DietaryPreference
import app.browse.model.ItemCategory
import app.browse.model.SearchFilter

class FilterListView(context: Context, attrs: AttributeSet?) : FilterRecyclerView(context, attrs, 0) {
    lateinit var experimentManager: FeatureExperimentChecker
    lateinit var eventTrackingManager: EventTrackingManager

    private lateinit var searchFilter: SearchFilter
    /**
     * Replaced by a new list on every rebuild, so a reference taken earlier keeps the old items.
     */
    var items = ArrayList<FilterActionItem>()

    /**
     * applySearchText invokes this with 0L when the search text changes; redrawing the strip is
     * then left to the listener.
     */
    var onFilterChanged: ((Long) -> Unit)? = null
    var onOpenFilter: (() -> Unit)? = null
    var onClearFilter: (() -> Unit)? = null

    /**
     * Throws if read before setSearchFilter; filterOrNull is the non-throwing form.
     */
    val filter: SearchFilter
        get() = searchFilter

    /** Null until setSearchFilter has run. */
    val filterOrNull: SearchFilter?
        get() = if (::searchFilter.isInitialized) searchFilter else null

    /**
     * Counts the adapter's rows, or 0 while no adapter is attached.
     */
    val itemCount
        get() = adapter?.itemCount ?: 0

    /**
     * Attaches the chip adapter, whose callback holds this view, and lays the chips out in a
     * single horizontal, non-reversed row.
     */
    init {
        setAdapter(
            FilterListAdapter(FilterAdapterCallback(0, this))
        )
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun applySearchText(text: String) {
        // The keyboard is hidden only when the context is an Activity, using the window token of
        // the currently focused view, if there is one.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager != null && context is Activity) {
            inputMethodManager.hideSoftInputFromWindow(
                (context as Activity).currentFocus?.windowToken,
                0
            )
        }
        // For new text, e.g. "bread" replacing "", the filter is updated and the listener called;
        // repeating the same text only redraws the chips with filter items shown.
        if (text != searchFilter.searchText) {
            searchFilter.searchText = text
            onFilterChanged?.invoke(0L)
        } else {
            rebuildItems(hideFilterItems = false)
        }
    }

    fun rebuildItems(hideFilterItems: Boolean) {
        items = ArrayList()
        items.add(
            PrimaryActionItem(
                FilterListClickListener(
                    this,
                    0
                )
            )
        )
        items.add(
            SimpleActionItem(
                FilterListClickListener(
                    this,
                    1
                )
            )
        )
        // With hideFilterItems true only the two fixed items are kept. Otherwise, e.g. with search
        // text set, hideSoldOut on and nothing else active, the list has eight items: the two
        // fixed ones, the search and sold-out chips, three suggestions and clear all.
        if (!hideFilterItems) {
            if (searchFilter.hasSearchText()) {
                items.add(
                    LabelledCallbackItem(
                        String.format(
                            resources.getString(
                                R.string.browse_filter_search
                            ),
                            searchFilter.searchText
                        ),
                        ResetFilterClickListener(
                            searchFilter,
                            0
                        )
                    )
                )
            }
            if (searchFilter.hideSoldOut) {
                items.add(
                    LabelledCallbackItem(
                        resources.getString(
                            R.string.filter_hide_sold_out_header
                        ),
                        ResetFilterClickListener(
                            searchFilter,
                            1
                        )
                    )
                )
            }

            // The chip label is the price range's own toString text.
            if (searchFilter.hasPriceRange()) {
                items.add(
                    LabelledCallbackItem(
                        searchFilter
                            .priceRange.toString(),
                        ResetFilterClickListener(
                            searchFilter,
                            2
                        )
                    )
                )
            }

            // Each category chip's callback only removes that category from the filter's
            // collection; it does not rebuild the list or call onFilterChanged itself.
            if (searchFilter.categories.size > 0) {
                for (category in searchFilter.categories) {
                    items.add(
                        LabelledCallbackItem(
                            resources.getString(category.nameRes),
                            { searchFilter.categories.remove(category) }
                        )
                    )
                }
            }

            // Preference chips work the same way on the filter's preferences.
            if (searchFilter.preferences.size > 0) {
                for (preference in searchFilter.preferences) {
                    items.add(
                        LabelledCallbackItem(
                            resources.getString(preference.nameRes),
                            { searchFilter.preferences.remove(preference) })
                    )
                }
            }

            // Suggestions appear only for presets not yet active, so the sold-out chip above and
            // this suggestion never both appear.
            if (!searchFilter.hideSoldOut) {
                items.add(
                    LabelledSearchItem(
                        String.format(
                            resources.getString(R.string.browse_filter_try_prefix),
                            resources.getString(R.string.filter_item_title_hide_sold_out)
                        ),
                        PresetFilterClickListener(
                            this,
                            searchFilter,
                            0
                        )
                    )
                )
            }
            if (!searchFilter.categories.contains(ItemCategory.MEAL)) {
                items.add(
                    LabelledSearchItem(
                        String.format(
                            resources.getString(R.string.browse_filter_try_prefix),
                            resources.getString(R.string.generic_category_meals)
                        ),
                        PresetFilterClickListener(this, searchFilter, 1)
                    )
                )
            }
            if (!searchFilter.categories.contains(ItemCategory.BAKED_GOODS)) {
                items.add(
                    LabelledSearchItem(
                        String.format(
                            resources.getString(R.string.browse_filter_try_prefix),
                            resources.getString(R.string.generic_category_baked_goods)
                        ),
                        PresetFilterClickListener(this, searchFilter, 2)
                    )
                )
            }
            if (!searchFilter.preferences.contains(DietaryPreference.VEGETARIAN)) {
                items.add(
                    LabelledSearchItem(
                        String.format(
                            resources.getString(R.string.browse_filter_try_prefix),
                            resources.getString(R.string.generic_preference_vegetarian)
                        ),
                        PresetFilterClickListener(this, searchFilter, 3)
                    )
                )
            }
            // Clear all appears once any filter or search text is set.
            if (searchFilter.hasActiveFilters() || searchFilter.hasSearchText()) {
                items.add(
                    LabelledActionItem(
                        resources.getString(R.string.browse_filter_clear_all),
                        FilterListClickListener(
                            this,
                            2
                        )
                    )
                )
            }
        }
        (adapter as FilterListAdapter).also {
            // The whole strip is redrawn, since the list was replaced rather than edited.
            it.items = items
            it.notifyDataSetChanged()
        }
    }

    /**
     * Shares the same filter object with the adapter but does not rebuild, so call rebuildItems
     * afterwards for the chips to match.
     */
    fun setSearchFilter(filter: SearchFilter) {
        this.searchFilter = filter
        (adapter as FilterListAdapter).searchFilter = searchFilter
    }

}
