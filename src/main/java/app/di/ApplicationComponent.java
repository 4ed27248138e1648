/*
 * Serves as Hilt's ViewComponent and as the component behind the browse list item and section,
 * search, search result, search filter, discover view and overview click interfaces. It holds only
 * the singleton AppComponent and a ViewModelComponent, both set once in the constructor.
 */
package app.di;

import app.browse.list.BrowseListItemComponent;
import app.browse.list.BrowseListSectionComponent;
import app.discover.view.DiscoverViewComponent;
import app.discover.view.OverviewClickListener;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

import search.SearchComponent;
import search.SearchResultComponent;
import search.SearchFilterComponent;

public final class ApplicationComponent implements BrowseListItemComponent, BrowseListSectionComponent, SearchComponent, SearchResultComponent, SearchFilterComponent, DiscoverViewComponent, OverviewClickListener, ViewComponent, GeneratedComponent {
    public final AppComponent singletonComponent;
    public final ViewModelComponent viewModelComponent;

    public ApplicationComponent(AppComponent appComponent, ViewModelComponent viewModelComponent) {
        this.singletonComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
