package search

/** Entry point through which the Search screen parts are injected from their hand-written component (app.di). */
interface SearchComponent
