/*
 * Holds a BucketView as the row view of a RecyclerView item.
 */
package app.discover2

import androidx.recyclerview.widget.RecyclerView
import app.discover.view.BucketView

internal class CardViewHolder(val cardView: BucketView) : RecyclerView.ViewHolder(cardView)
