/*
 * Wraps a BucketView so onBindViewHolder can hand rows straight to it.
 */
package app.discover.view

import androidx.recyclerview.widget.RecyclerView

class BucketViewHolder(val bucketView: BucketView) : RecyclerView.ViewHolder(bucketView)
