package app.favorites

/** Entry point through which the Favorites screen parts are injected from their hand-written component (app.di). */
interface FavoritesComponent
