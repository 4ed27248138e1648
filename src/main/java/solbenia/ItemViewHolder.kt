/*
 * Wraps a SolbeNiaListItem as the RecyclerView view holder that SolbeNiaAdapter creates.
 */
package solbenia

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(view: SolbeNiaListItem) : RecyclerView.ViewHolder(view)
