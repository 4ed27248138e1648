/*
 * Backs a RecyclerView with a mutable list of DiscoverBucket2 entries, whose layoutFile also
 * serves as the view type. getItemViewType passes that layout id to onCreateViewHolder, which
 * builds an IxneLorView or a CareersBucketView and wraps it in a CardViewHolder. onBindViewHolder
 * then hands the bucket at that position to setDiscoverRow. The IxneLorView can drop its own
 * bucket through removeBucket.
 */
package app.discover2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.view.CareersBucketView
import app.discover.view.IxneLorView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import util.ActionConsumer

class DiscoverCarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ActionConsumer? = null

    val discoverCarouselItems = mutableListOf<DiscoverBucket2>()

    /**
     * Matches by runtime class, not by equality, and returns the first index found, or -1 when no
     * entry has that class.
     */
    internal fun indexOfItemType(bucket: DiscoverBucket2): Int {
        for (i in discoverCarouselItems.indices) {
            if (discoverCarouselItems[i].javaClass == bucket.javaClass) {
                return i
            }
        }
        return -1
    }

    /**
     * The cast holds because onCreateViewHolder returns a CardViewHolder for every accepted view
     * type and throws for the rest.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardViewHolder).cardView.setDiscoverRow(discoverCarouselItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any layoutFile other than the two handled layouts ends in an IllegalStateException from
        // error().
        return when (viewType) {
            R.layout.discover_how_does_it_work -> {
                IxneLorView(parent.context).run {
                    setSelfRemovalRunnable(::removeBucket)
                    CardViewHolder(this)
                }
            }

            R.layout.discover_careers -> {
                CareersBucketView(parent.context, app.mepage.MultiActionLambda(17, this)).run {
                    CardViewHolder(this)
                }
            }

            else -> error("Unexpected value: $viewType")
        }
    }

    override fun getItemCount() = discoverCarouselItems.size

    override fun getItemViewType(position: Int) = discoverCarouselItems[position].layoutFile

    // Drops the "how does it work" bucket once its view asks to be removed
    private fun removeBucket() {
        val position = discoverCarouselItems.indexOfFirst { it.layoutFile == R.layout.discover_how_does_it_work }
        if (position != -1) {
            discoverCarouselItems.removeAt(position)
            // notifyItemRemoved has to follow removeAt so the RecyclerView's count matches the
            // list; when no bucket matches, nothing changes.
            notifyItemRemoved(position)
        }
    }

    private fun onCareersClicked(bucket: DiscoverBucket2) {
        // Does nothing while listener is null.
        listener?.accept(bucket)
    }

}
