/*
 * Row holder base with a recycle hook the adapter calls for loading rows.
 */
package app.listadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun recycle()

}
