package search

/** Entry point through which the SearchFilter screen parts are injected from their hand-written component (app.di). */
interface SearchFilterComponent
