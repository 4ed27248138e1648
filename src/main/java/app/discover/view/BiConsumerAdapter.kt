/*
 * Passes ItemConsumer calls on to a two-argument lambda, after casting both arguments to the pair
 * of types that `type` picks. A null or mismatched argument makes the cast throw.
 */
package app.discover.view

import androidx.recyclerview.widget.RecyclerView
import app.discover2.DiscoverItemView
import app.discover2.DiscoverStoreAdapter
import app.discover2.StoreInformationAdapter
import callbacks.ItemConsumer
import com.app.tgtg.model.remote.item.StoreInformation

class BiConsumerAdapter(val type : Int, val callback : (Any,Any) -> Unit) : ItemConsumer {
    override fun consume(param1: Any?, param2: RecyclerView.Adapter<*>) {
        when (type) {
            0 -> {
                // Type 0 is used for supermarket rows and takes store information with its
                // adapter.
                callback(param1 as StoreInformation,param2 as StoreInformationAdapter)
            }
            else -> {
                // Every type other than 0 lands here, which BucketAdapter uses with 1 for default
                // bucket rows.
                callback(param1 as DiscoverItemView,param2 as DiscoverStoreAdapter)
            }
        }
    }
}
