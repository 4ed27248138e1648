package app.discover2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.app.tgtg.R

/**
 * The store card of a discover row (layout discover_store_view), the adapters' default view type.
 * The inflated card is the item container that resizeToFit sizes.
 */
class DiscoverItemView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DiscoverItemView(context, attrs, defStyleAttr) {
    init {
        itemContainer = LayoutInflater.from(context).inflate(R.layout.discover_store_view, this, false)
        addView(itemContainer)
    }
}
