package app.browse.list

/** Entry point through which the BrowseList screen parts are injected from their hand-written component (app.di). */
interface BrowseListComponent
