/*
 * Renders a collapsed map card that summarises items from several stores. The init block inflates
 * the layout, resolves each child view into binding, throwing if one is missing, and sets
 * RecyclerView layout params. Each assignment of item then rebuilds the card: it resets to the
 * collapsed state, groups the items by store id and adds one StoreLogoView for each of the first
 * five stores. It shows a more-stores icon when there are over five stores and rewires the card
 * and arrow click listeners.
 */
package app.browse.list

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemListMapMultipleStoreBinding
import app.ui.ViewUtils

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import androidx.viewbinding.ViewBindings

import dagger.hilt.android.internal.managers.FragmentComponentManager

@SuppressLint("ViewConstructor")
class MultipleStoreView(context: Context) : MapItemView(context)
{
    val binding: ItemListMapMultipleStoreBinding

    override var item: List<Item>?
        get() = super.item
        set(value)
        {
            super.item = value
            setGravity(Gravity.NO_GRAVITY)
            // Assigning null throws here, because the cast is to a non-null list.
            val itemList = value as List<Item>
            binding.multipleStoreCollapsedView.visibility = View.VISIBLE
            binding.tvMultipleItemCounter.visibility = View.VISIBLE
            binding.multipleStoreExpandedView.visibility = View.GONE

            // Clears logos from an earlier assignment so a new list does not append to them.
            binding.logoLayout.removeAllViews()

            // The logo constructor of StoreLogoView takes an Activity, so the host activity is
            // resolved from this view's context.
            val activity = FragmentComponentManager.findActivity(context) as Activity

            val listOfListOfItems = mutableListOf<List<Item>>()
            // groupBy keeps the order in which store ids first appear; for ids A, B, A, C it gives
            // three groups of sizes 2, 1 and 1, so three logos are shown, each from its group's
            // first item.
            val itemsByStore = itemList.groupBy { it.store.store_id }
            listOfListOfItems.addAll(itemsByStore.values)

            // one logo for each of the first five stores
            listOfListOfItems.filterIndexed { index, _ ->
                index < 5
            }.forEach { items ->
                val item = items.first()
                binding.logoLayout.addView(StoreLogoView(activity, item.logoPicture.currentUrl))
            }
            // With seven stores, five logos show and the icon appears; with exactly five stores
            // the icon stays hidden.
            if (listOfListOfItems.size > 5) {
                binding.moreStoreIcon.visibility = View.VISIBLE
            } else {
                binding.moreStoreIcon.visibility = View.GONE
            }
            // A click on the card inverts the arrow only while the card is visible, and a click on
            // the arrow toggles the card.
            ViewUtils.setOnSafeClickListener(binding.multipleStoreView) {
                if(binding.multipleStoreView.visibility == View.VISIBLE) {
                    binding.arrowView.invertArrow()
                }
            }

            ViewUtils.setOnSafeClickListener(binding.arrowView) {
                binding.multipleStoreView.toggle()
            }
        }

    init
    {
        // Inflating with attachToRoot false returns the layout's own root, which is then added by
        // hand and cast below.
        val view = LayoutInflater.from(context).inflate(R.layout.item_list_map_multiple_store, this, false)
        addView(view)

        // Looks a child up by id and throws with the resource name when the layout lacks it.
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val layout = view as ConstraintLayout
        // Arguments are positional and must follow the binding constructor's parameter order; the
        // root layout fills two of them.
        binding = ItemListMapMultipleStoreBinding(
            layout,
            findRequiredView(R.id.arrowView),
            findRequiredView(R.id.border),
            findRequiredView(R.id.logoLayout),
            layout,
            findRequiredView(R.id.moreStoreIcon),
            findRequiredView(R.id.multipleStoreCollapsedView),
            findRequiredView(R.id.multipleStoreExpandedView),
            findRequiredView(R.id.multipleStoreHeader),
            findRequiredView(R.id.multipleStoreItemList),
            findRequiredView(R.id.multipleStoreView),
            findRequiredView(R.id.tvMultipleItemCounter),
        )
        // The cell wraps its content in width and fills the parent in height.
        super.setLayoutParams(RecyclerView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }
}
