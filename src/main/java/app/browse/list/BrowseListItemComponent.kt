package app.browse.list

/** Entry point through which the BrowseListItem screen parts are injected from their hand-written component (app.di). */
interface BrowseListItemComponent
