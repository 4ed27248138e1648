package app.discover

/** Entry point through which the DiscoverFragment screen parts are injected from their hand-written component (app.di). */
interface DiscoverFragmentComponent
