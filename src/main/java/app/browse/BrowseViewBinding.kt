/*
 * Each property reads one of the shared binding's generic fields and casts it to the type that
 * field holds in the browse layout, so BrowseFragment gets typed views without casting them
 * itself; the casts hold only for a binding inflated from that layout and otherwise throw
 * ClassCastException.
 */
package app.browse

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.databinding.AboutQuizBinding
import app.databinding.ActivityBinding
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.SearchAndFilterView
import com.google.android.material.tabs.TabLayout

// The browse screen's views in its binding (the browse_view set, kind 2), under the names
// BrowseFragment reads them by.

val AboutQuizBinding.browseListViewPager: ViewPager2 get() = branchName as ViewPager2

val AboutQuizBinding.filterLayout: LinearLayout get() = distance as LinearLayout

val AboutQuizBinding.filterList: FilterListView get() = gradient as FilterListView

val AboutQuizBinding.locationView: DiscoverLocationView get() = infoLayout as DiscoverLocationView

val AboutQuizBinding.searchAndFilterView: SearchAndFilterView get() = ivStoreLogo as SearchAndFilterView

/**
 * Unlike its neighbours, this field holds a nested binding rather than a plain view.
 */
val AboutQuizBinding.sortByView: ActivityBinding get() = storeCoverImage as ActivityBinding

val AboutQuizBinding.tabLayout: TabLayout get() = storeName as TabLayout
