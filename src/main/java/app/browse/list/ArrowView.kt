package app.browse.list

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The chevron of the multiple-store card (item_list_map_multiple_store): it points down while the
 * card is collapsed and up once invertArrow has turned it.
 */
class ArrowView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /** Turns the chevron half a turn, so each call flips its direction. */
    fun invertArrow() {
        rotation = (rotation + 180f) % 360f
    }
}
