package app.browse

/** Entry point through which the Browse screen parts are injected from their hand-written component (app.di). */
interface BrowseComponent
