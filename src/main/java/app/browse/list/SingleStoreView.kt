/*
 * Renders a map card for one store: its logo, its store name, and either details of its single
 * item or a "various options" label when it has several. Assigning item drives all of it, and the
 * first list element supplies both the logo and the store name. With exactly one item, the setter
 * also writes the pickup interval text and its colour, and it sets a stock badge through
 * setStockIcon. The init block inflates the layout, binds the child views and sets RecyclerView
 * layout params. The click listener is registered again with the current list on every assignment.
 */
package app.browse.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.compose.input.CallbackLambda
import app.databinding.ItemListMapSingleStoreBinding
import app.discover.view.DimensionUtils
import colors.ContextColors
import app.ui.ViewUtils
import animation.DateFormatter
import animation.FeatureExperimentChecker

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import androidx.viewbinding.ViewBindings

@SuppressLint("ViewConstructor")
class SingleStoreView(context: Context) : MapItemView(context)
{
    val binding: ItemListMapSingleStoreBinding

    /**
     * A lateinit property, so reading it before it is assigned throws.
     */
    lateinit var experimentManager: FeatureExperimentChecker
    override var item: List<Item>?
        get() = super.item
        set(value)
        {
            super.item = value
            // A null value fails this cast, and an empty list fails at itemList[0] below.
            val itemList = value as List<Item>
            setGravity(Gravity.NO_GRAVITY)
            // Clears the logo view before loading, so each assignment starts from an empty image.
            DimensionUtils.clearImage(binding.logo)
            DimensionUtils.loadImage(itemList[0].logoPicture.currentUrl, binding.logo)

            binding.storeName.text = itemList[0].store.storeNameAndBranch

            // For example, two items from the same store hide the pickup text and the stock badge
            // and show the various-options string instead of an item name.
            if(itemList.size > 1)
            {
                binding.itemInfo.visibility = View.GONE
                binding.stockIcon.visibility = View.GONE
                binding.itemName.text = context.getString(R.string.browse_map_various_options)
                binding.itemName.visibility = View.VISIBLE
            }
            else
            {
                val item = itemList[0]
                binding.itemInfo.visibility = View.VISIBLE
                val headerText = DateFormatter.formatPickupInterval(context, item.pickupInterval, item.itemState, false)
                // A missing start or end makes the text neutral_60; when both bounds are present
                // it is neutral_80.
                if(item.pickupInterval.intervalStart == null || item.pickupInterval.intervalEnd == null)
                {
                    binding.itemInfo.setTextColor(ContextColors.getColor(context, R.color.neutral_60))
                }
                else
                {
                    binding.itemInfo.setTextColor(ContextColors.getColor(context, R.color.neutral_80))
                }
                binding.itemInfo.text = headerText
                setStockIcon(itemList[0])
                binding.itemName.text = DimensionUtils.getItemName(context, itemList[0])
                binding.itemName.visibility = View.VISIBLE
            }

            // The listener is built again with the list from this assignment.
            ViewUtils.setOnSafeClickListener(binding.singleItemView, CallbackLambda(itemList, 22, this))
        }

    /**
     * Hides the badge when the pickup interval is fully set and is not upcoming. Otherwise the
     * badge shows when stock is low or the item is not AVAILABLE; for example, 3 left shows it and
     * 10 left while AVAILABLE hides it. A missing interval bound always falls through to the stock
     * check.
     */
    private fun setStockIcon(item: Item)
    {
        if((item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null) && !DateFormatter.isUpcoming(item.pickupInterval.intervalStart))
        {
            binding.stockIcon.visibility = View.GONE

        }
        else if (item.itemsAvailable < 5 || item.itemState != ItemState.AVAILABLE)
        {
            // The text and the background both come from the item, so the badge reflects its stock
            // and state.
            binding.stockIcon.visibility = View.VISIBLE
            binding.stockIcon.setText(DimensionUtils.getStockText(context, item))
            binding.stockIcon.background = DimensionUtils.getStockBackground(context, item)
        }
        else
        {
            binding.stockIcon.visibility = View.GONE
        }
    }

    init
    {
        // Inflating with attachToRoot false returns the layout root, which is then added
        // explicitly and cast to ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.item_list_map_single_store, this, false)
        addView(view)

        // Resolves a required child, throwing with the resource name if it is absent.
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val layout = view as ConstraintLayout
        // Arguments are positional and must match the order of the binding constructor.
        binding = ItemListMapSingleStoreBinding(
            layout,
            findRequiredView(R.id.itemInfo),
            findRequiredView(R.id.itemName),
            findRequiredView(R.id.logo),
            layout,
            findRequiredView(R.id.singleItemView),
            findRequiredView(R.id.stockIcon),
            findRequiredView(R.id.storeName),
            findRequiredView(R.id.tvSingleItemCounter),
            5,
        )
        // The cell wraps its content in width and matches the parent in height.
        super.setLayoutParams(RecyclerView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }
}
