package app.favorites

import app.listadapter.AdapterCallback

/** The favourites list's host, handed to its adapter and rows (FavoritesFragment). */
interface FavoritesScreen : AdapterCallback
