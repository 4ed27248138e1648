/*
 * Wraps a StoreView for StoreViewAdapter and turns a tap into a call to the adapter's listener
 * with the view's current item. The call happens only while the device is connected; offline, a
 * short toast appears instead. Nothing happens when the listener is null.
 */
package app.discover2

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.discover.view.DimensionUtils
import com.app.tgtg.R

internal class DiscoverRowHolder(
    val adapter: StoreViewAdapter, val discoverItemView: StoreView
) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {
    init {
        discoverItemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        run {
            val context = discoverItemView.context
            if (DimensionUtils.isConnected(context)) {
                adapter.listener?.accept(discoverItemView.item)
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
