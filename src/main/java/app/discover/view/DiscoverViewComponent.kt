package app.discover.view

/** Entry point through which the DiscoverView screen parts are injected from their hand-written component (app.di). */
interface DiscoverViewComponent
