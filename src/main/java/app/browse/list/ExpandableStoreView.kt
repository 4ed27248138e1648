package app.browse.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.R

/**
 * The body of the multiple-store card (item_list_map_multiple_store): its collapsed part (the
 * stores' logos and the item count) and its expanded part (the header and the item list).
 */
class ExpandableStoreView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Shows the expanded part in place of the collapsed one, or back. */
    fun toggle() {
        val collapsed = findViewById<View>(R.id.multipleStoreCollapsedView)
        val expanded = findViewById<View>(R.id.multipleStoreExpandedView)
        val expand = expanded.visibility != View.VISIBLE
        expanded.visibility = if (expand) View.VISIBLE else View.GONE
        collapsed.visibility = if (expand) View.GONE else View.VISIBLE
    }
}
