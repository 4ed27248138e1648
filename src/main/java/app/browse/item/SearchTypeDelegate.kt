/*
 * Supplies a row with no bound data: it inflates the search-type layout, wraps it in a bare holder
 * and reports its id as the row's view type.
 */
package app.browse.item

import adapter.AdapterDelegate
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

class SearchTypeDelegate(): AdapterDelegate<SearchTypeViewHolder>() {

    override fun getViewHolder(v: View): SearchTypeViewHolder {
        return SearchTypeViewHolder(v)
    }

    override val layoutRes: Int get() {
        return R.layout.browse_search_type_item
    }

    override val type: Int get() {
        return R.id.browse_search_type_item
    }

}
