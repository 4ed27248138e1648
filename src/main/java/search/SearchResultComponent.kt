package search

/** Entry point through which the SearchResult screen parts are injected from their hand-written component (app.di). */
interface SearchResultComponent
