package app.filter.ui

/** Entry point through which the Filter screen parts are injected from their hand-written component (app.di). */
interface FilterComponent
