package com.app.tgtg.activities.filter

import android.app.Application
import android.content.Context
import app.browse.model.ItemCategory
import app.browse.model.SearchFilter
import app.order2.AppSettings2
import app.order2.DualValueHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The filters sheet's rule: an applied filter is saved, and closing the sheet drops the edits
 * made since (keeping the typed search when asked), telling every section the filter it shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FiltersViewModelTest {
    @Test
    fun droppedEditsGoBackToTheAppliedFilter() {
        AppSettings2.settings = RuntimeEnvironment.getApplication().getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        val holder = DualValueHolder()
        val viewModel = FiltersViewModel(holder)
        holder.setCurrent(SearchFilter(hideSoldOut = true))

        holder.current.categories.add(ItemCategory.MEAL)
        holder.current.searchText = "bread"
        viewModel.loadSavedFilters(false)
        assertTrue(holder.current.hideSoldOut)
        assertTrue(holder.current.categories.isEmpty())
        assertEquals("", holder.current.searchText)
        assertSame(holder.current, viewModel.hasFoodType.value)
        assertSame(holder.current, viewModel.filterUpdates.value)

        // Edits to the restored filter leave the saved one alone, and the search can be kept.
        holder.current.categories.add(ItemCategory.GROCERIES)
        holder.current.searchText = "bread"
        viewModel.loadSavedFilters(true)
        assertTrue(holder.current.categories.isEmpty())
        assertEquals("bread", holder.current.searchText)
    }
}
