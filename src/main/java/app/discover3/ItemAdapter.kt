/*
 * RecyclerView adapter over a list of DisplayedParameters, creating a DiscoverItemView2 for each
 * holder and giving it the entry at the bound position.
 */
package app.discover3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover2.DiscoverItemView
import app.model.DisplayedParameters

class ItemAdapter(data: ArrayList<DisplayedParameters>,
                  listener: NearByStoresLambda) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val displayedParameters: List<DisplayedParameters> = data
    val listener: Function1<Any?, Any> = listener

    override fun getItemCount(): Int {
        return displayedParameters.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses the same view class.
        return ItemViewHolder(this, app.discover2.DiscoverItemView2(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val discover = holder as ItemViewHolder
        // Assigning on each bind replaces whatever a recycled view showed before.
        discover.discover.item = displayedParameters.get(position)
    }

}
