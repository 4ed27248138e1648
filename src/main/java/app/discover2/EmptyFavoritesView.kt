package app.discover2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.R

/** The favourites row's card while the user has no favourites (layout discover_empty_favorite_view). */
class EmptyFavoritesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DiscoverItemView(context, attrs, defStyleAttr) {
    init {
        itemContainer = LayoutInflater.from(context).inflate(R.layout.discover_empty_favorite_view, this, false)
        addView(itemContainer)
    }
}
