/*
 * Holds the title and delete text views of a saved card row, found by id once per holder;
 * SavedCardItem writes the title and DeleteViewHook returns the delete view.
 */
package app.paymentdetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

class SavedCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.tvTitle)

    // Looked up but not kept
    init {
        val favIcon: ImageView = itemView.findViewById(R.id.favIcon)
    }

    val deleteView: TextView = itemView.findViewById(R.id.tvDelete)

    // Looked up but not kept
    init {
        val background: View = itemView.findViewById(R.id.background)
    }
}
