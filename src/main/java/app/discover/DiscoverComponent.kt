package app.discover

/** Entry point through which the Discover screen parts are injected from their hand-written component (app.di). */
interface DiscoverComponent
