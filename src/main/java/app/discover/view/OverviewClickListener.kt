package app.discover.view

/** Entry point through which the discover overview views are injected from their hand-written component (app.di). */
interface OverviewClickListener
