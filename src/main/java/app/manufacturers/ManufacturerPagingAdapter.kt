/*
 * Builds and binds rows for a paginated manufacturer list. onCreateViewHolder maps each view type
 * to a layout, a binding class and a holder. onBindViewHolder hands every holder to bindItem,
 * which reads the view type for the position again and casts the holder to match. The type used at
 * creation and the type at bind time must agree. The rating row reads ratingList, ratingIndex and
 * npsCallback, so callers set these on the adapter before that row is bound.
 */
package app.manufacturers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractNpsRatingBinding
import app.databinding.CardBaseBinding
import app.databinding.EmptyStateBinding
import app.databinding.ItemHeaderBinding
import app.databinding.MoreItemsBaseBinding
import app.databinding.SimpleViewBinding
import app.listadapter.BaseViewHolder
import app.listadapter.ListItem
import app.listadapter.LoadItemViewHolder
import app.listadapter.PaginatedListAdapter
import app.nps.NpsItem
import app.nps.NpsRatingViewCallback
import com.adyen.checkout.qrcode.b_2
import com.app.tgtg.R

/**
 * The same callback goes to the superclass and to every holder except the loading one.
 */
class ManufacturerPagingAdapter(
        val itemChangedCallback: FragmentEntryPoint,
        items: ArrayList<ListItem>?
) : PaginatedListAdapter(itemChangedCallback, items) {
    /**
     * This must be non-null whenever an itemTypeExtra4 row is bound, because bindItem dereferences
     * it with !!.
     */
    var ratingList: List<NpsItem>? = null
    var npsCallback: NpsRatingViewCallback? = null
    /**
     * This is the start position handed to setRatings. It begins at 0 and is not changed in this
     * class.
     */
    var ratingIndex = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 is the loading row. Every type not listed below throws IllegalStateException.
        return when (viewType) {
            itemTypeBase -> {
                // Passing the parent with attachToRoot false resolves layout_* attributes on the root
                // against the RecyclerView without attaching the view.
                val binding: CardBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_manufacturer, parent, false)
                StoreItemViewHolder(binding, itemChangedCallback)
            }
            itemTypeExtra1 -> {
                val binding: ItemHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.mnu_list_item_new_explanation, parent, false)
                ItemInfoViewHolder(binding, itemChangedCallback)
            }
            itemTypeExtra2 -> {
                val binding: EmptyStateBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.mnu_list_item_no_availability, parent, false)
                ItemSkeletonViewHolder(binding, itemChangedCallback)
            }
            itemTypeExtra3 -> {
                val binding: MoreItemsBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.mnu_list_item_sold_out_title, parent, false)
                SoldOutTitleViewHolder(binding, itemChangedCallback)
            }
            itemTypeExtra4 -> {
                val binding: AbstractNpsRatingBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.mnu_list_item_nps, parent, false)
                NpsItemViewHolder(binding, itemChangedCallback)
            }
            // The loading holder takes only its binding and gets no callback.
            0 -> {
                val binding: SimpleViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recycler_item_loading, parent, false)
                LoadItemViewHolder(binding)
            }
            else -> throw IllegalStateException("view not set")
        }
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        // The type comes from the position, not from the holder, so a holder of the wrong class
        // fails the cast below.
        when (getItemViewType(position)) {
            itemTypeBase -> {
                val viewHolder = holder as StoreItemViewHolder
                // If items is null, the safe call yields null, and null is what bind receives.
                val listItem = items?.get(position)
                viewHolder.bind(listItem)
            }
            itemTypeExtra1 -> {
                val viewHolder = holder as ItemInfoViewHolder
                val listItem = items?.get(position)
                // This is the only row given a click listener. The listener is set again on every
                // bind and replaces the previous one.
                viewHolder.binding.rootLayout.setOnClickListener(b_2(9, viewHolder))
            }
            itemTypeExtra2 -> {
                val viewHolder = holder as ItemSkeletonViewHolder
                val listItem = items?.get(position)
            }
            itemTypeExtra3 -> {
                val viewHolder = holder as SoldOutTitleViewHolder
                val listItem = items?.get(position)
            }
            itemTypeExtra4 -> {
                val viewHolder = holder as NpsItemViewHolder
                // npsCallback may be null. It is wrapped in ItemActionForwarder as it stands.
                viewHolder.itemBinding.npsRatingView.setRatings(ratingList!!, ratingIndex, ItemActionForwarder(npsCallback))
            }
            // Loading rows are recycled rather than bound to data.
            0 -> holder.recycle()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is cast to BaseViewHolder. A holder of any other class throws
        // ClassCastException.
        bindItem(holder as BaseViewHolder, position)
    }
}
