package app.browse.list

/** Entry point through which the BrowseListSection screen parts are injected from their hand-written component (app.di). */
interface BrowseListSectionComponent
