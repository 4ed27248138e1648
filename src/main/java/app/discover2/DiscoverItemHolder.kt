/*
 * Wraps a DiscoverItemView for DiscoverStoreAdapter and sends its taps to the adapter's listeners.
 * A tap on the whole view reaches clickListener only while the device is connected; otherwise a
 * short toast appears. The favorite tap goes to favoriteClickListener with no connectivity check.
 */
package app.discover2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

internal class DiscoverItemHolder(
    val adapter: DiscoverStoreAdapter, val discoverItemView: DiscoverItemView
) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {
    init {
        discoverItemView.setOnClickListener(this)
        discoverItemView.favoriteOnClickLister = {
            adapter.favoriteClickListener?.accept(discoverItemView)
        }
    }

    override fun onClick(view: View) {
        val context = discoverItemView.context
        if (app.discover.view.DimensionUtils.isConnected(context)) {
            // Only DiscoverItemView2 and StoreItemView instances are forwarded; other
            // DiscoverItemView types are ignored.
            adapter.clickListener?.let { loc ->
                if (discoverItemView is app.discover2.DiscoverItemView2 || discoverItemView is app.store.StoreItemView) {
                    loc.accept(discoverItemView)
                }
            }
        } else {
            android.widget.Toast.makeText(
                context,
                context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        private const val viewType = 0
    }
}
