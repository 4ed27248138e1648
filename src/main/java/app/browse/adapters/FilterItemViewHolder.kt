/*
 * Holds one filter row; every row type FilterListAdapter builds is a LinearLayout.
 */
package app.browse.adapters

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class FilterItemViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view)
