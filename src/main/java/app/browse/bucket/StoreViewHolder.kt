/*
 * Holds the views of a store list row, looked up once per holder: the root view, three text views
 * and two image views.
 */
package app.browse.bucket

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

class StoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The root is kept so that StoreInfoItem can set its content description.
     */
    val view: View = itemView
    val storeName: TextView = itemView.findViewById(R.id.storeName)
    val branchName: TextView = itemView.findViewById(R.id.branchName)
    val distance: TextView = itemView.findViewById(R.id.distance)
    val logo: ImageView = itemView.findViewById(R.id.ivStoreLogo)
    val coverImage: ImageView = itemView.findViewById(R.id.storeCoverImage)
}
