package widget

import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.Serializable

/** The favourites the widgets show, as fetched and cached: the items, the server's time and how many favourites the user has. */
@Serializable
data class FavouritesWidgetResponse(
    val currentTime: String? = null,
    val items: List<Item>? = null,
    val noOfFavourites: Int = 0
)
