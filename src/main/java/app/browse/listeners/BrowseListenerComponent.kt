package app.browse.listeners

/** Entry point through which the BrowseListener screen parts are injected from their hand-written component (app.di). */
interface BrowseListenerComponent
