package map

import android.content.Context
import android.os.Bundle
import app.map.MapViewHolder

/**
 * The store page's map: its view holder is created with the saved state at once, and the screen
 * forwards its lifecycle calls to it through mapViewAdapter.
 */
class MapController(context: Context, savedInstanceState: Bundle?) {
    val mapViewAdapter: MapViewHolder = MapViewHolder(context).also { it.onCreate(savedInstanceState) }
}
