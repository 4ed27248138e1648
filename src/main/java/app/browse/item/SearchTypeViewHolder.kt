/*
 * Bare holder for the search-type row; it caches no child views.
 */
package app.browse.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SearchTypeViewHolder(view: View) : RecyclerView.ViewHolder(view)
