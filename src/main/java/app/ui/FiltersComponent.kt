package app.ui

/** Entry point through which the Filters screen parts are injected from their hand-written component (app.di). */
interface FiltersComponent
