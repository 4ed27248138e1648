/*
 * Renders each order as a card in a month's nested list. onCreateViewHolder inflates the row
 * binding and onBindViewHolder fills it. The bind sets the name, logo and purchase date, then
 * switches on the ordinal of the order state to set the status icon, logo border, rating stars and
 * status texts. Every card's click listener gets this adapter, the code 5 and its order through
 * ViewClickListener. Manufacturer orders differ from store orders in their title, their collection
 * text and their rating display.
 */
package app.order.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderItemBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import animation.DateFormatter
import java.text.ParseException
import app.discover3.ViewClickListener
import pn.getDrawableCompat
import app.discover.view.clearImage
import app.discover.view.dpToPx
import app.discover.view.loadImage
import app.discover.view.logException

/** This adapter is responsible to update the content of the recycler with the orders.  */
class OrderListItemAdapter(
  val itemClickCallback: ContextAwareInitializer,
  private val itemList: List<Order>,
) : RecyclerView.Adapter<OrderItemViewHolder>() {
  override fun onBindViewHolder(
    holder: OrderItemViewHolder,
    position: Int,
  ) {
    val order: Order = itemList[position]
    // Manufacturer orders show the item name instead of the store name and branch, never get a
    // collection time and never show rating stars.
    val isManufacturerOrder = order.orderType == OrderType.MANUFACTURER
    holder.binding.apply {
      val starList = listOf(starOne, starTwo, starThree, starFour, starFive)
      storeName.text = if (isManufacturerOrder) order.itemName else order.storeNameAndBranch

      // Cleared before each load because the holder may still show another order's logo.
      storeLogo.clearImage()
      // Chooses the store logo URL when the store logo and its URL are both present, else the item
      // logo's URL (which may itself be null), else null. For example, a store logo with a null
      // URL plus an item logo falls through to the item logo.
      loadImage(
        when {
          order.storeLogo != null && order.storeLogo!!.currentUrl != null ->
            order.storeLogo!!.currentUrl
          order.itemLogo != null -> order.itemLogo!!.currentUrl
          else -> null
        },
        storeLogo,
      )

      // date of order
      with(root.context) {
        // Only a ParseException is caught: the raw timeOfPurchase value is then put into the same
        // label and the exception is logged, so an unparsable date still fills the row.
        try {
          purchaseDate.text =
            String.format(
              getString(R.string.order_list_item_label_purchased_on),
              DateFormatter.formatDate(
                this,
                order.timeOfPurchase,
              ),
            )
        } catch (e: ParseException) {
          purchaseDate.text =
            String.format(
              getString(R.string.order_list_item_label_purchased_on),
              order.timeOfPurchase,
            )
          logException(null, e)
        }
      }

      // These are reset on every bind because not every branch sets them and holders
      // are recycled.
      pendingCollectionTv.visibility = View.GONE
      notCollected.visibility = View.GONE
      (orderCard.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 6.dpToPx()

      // Branches by the ordinal of the order state
      when (order.state.ordinal) {
        // Reserved orders
        0,
        17,
        -> {
          storeLogo.background =
            root.context.getDrawableCompat(R.drawable.order_list_grey_border_circle_bg)
          overallRating.visibility = View.GONE

          /* Format the day of the pickup interval start. */
          val pickupTime =
            DateFormatter.formatDay(root.context, order.pickupInterval?.intervalStart)
          // Non-manufacturer reservations combine the pickup day with the start and end times of
          // pickupInterval, which is forced non-null here, so a reserved order without an interval
          // throws.
          if (isManufacturerOrder) {
            collectionTime.visibility = View.GONE
            // Manufacturer reservations show the collected icon rather than the reserved one.
            orderStatus.setImageResource(R.drawable.system_icon_order_status_collected)
          } else {
            orderStatus.setImageResource(R.drawable.system_icon_order_status_reserved)
            collectionTime.text =
              String.format(
                root.context.getString(R.string.order_status_collect_info_certain_date),
                pickupTime,
                DateFormatter.formatTime(
                  root.context,
                  order.pickupInterval!!.intervalStart,
                ),
                DateFormatter.formatTime(
                  root.context,
                  order.pickupInterval!!.intervalEnd,
                ),
              )
            collectionTime.visibility = View.VISIBLE
            // This is the only place pendingCollectionTv becomes visible; the reset before the
            // switch hides it for every other state.
            pendingCollectionTv.visibility = View.VISIBLE
          }
          collectionNotConfirmed.visibility = View.GONE

          /* Show some more space at the top of the card. */
          (orderCard.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 16.dpToPx()
        }

        // Collected orders
        1,
        18,
        -> {
          storeLogo.background =
            root.context.getDrawableCompat(R.drawable.order_list_green_border_circle_bg)
          orderStatus.setImageResource(R.drawable.system_icon_order_status_collected)
          collectionTime.visibility = View.GONE
          collectionNotConfirmed.visibility = View.GONE
          // Stars show only for rateable, non-manufacturer orders. With a rating, the first
          // overallRating stars are filled: a rating of 3 fills indices 0 to 2 and leaves 3 and 4
          // empty. Unrated orders get five empty stars.
          if (order.canBeRated && !isManufacturerOrder) {
            overallRating.visibility = View.VISIBLE
            if (order.isRated && order.overallRating != null) {
              for (i in 0..4) {
                starList[i].setImageResource(
                  if (i < order.overallRating!!) {
                    R.drawable.order_list_star_selected
                  } else {
                    R.drawable.order_list_star_deselected
                  },
                )
              }
            } else {
              for (i in 0..4) {
                starList[i].setImageResource(R.drawable.order_list_star_deselected)
              }
            }
          } else {
            overallRating.visibility = View.GONE
          }
        }

        // Canceled orders
        2,
        12,
        -> {
          storeLogo.background =
            root.context.getDrawableCompat(R.drawable.order_list_red_border_circle_bg)
          orderStatus.setImageResource(R.drawable.system_icon_order_status_cancelled)
          overallRating.visibility = View.GONE
          collectionTime.visibility = View.GONE
          collectionNotConfirmed.visibility = View.GONE

          // Canceled rows overwrite the purchased-on text set before the switch with the
          // cancelled-on label, using the same raw-value fallback when parsing fails.
          try {
            purchaseDate.text =
              String.format(
                root.context.getString(R.string.order_list_item_label_cancelled_on),
                DateFormatter.formatDate(
                  root.context,
                  order.timeOfPurchase,
                ),
              )
          } catch (e: ParseException) {
            purchaseDate.text =
              String.format(
                root.context.getString(R.string.order_list_item_label_cancelled_on),
                order.timeOfPurchase,
              )
            logException(null, e)
          }
        }

        // Refunded orders
        7,
        6,
        -> {
          // Refunded rows show notCollected like uncollected orders, but with the grey border and
          // the refund icon.
          storeLogo.background =
            root.context.getDrawableCompat(R.drawable.order_list_grey_border_circle_bg)
          orderStatus.setImageResource(R.drawable.system_icon_order_status_refund)
          overallRating.visibility = View.GONE
          collectionTime.visibility = View.GONE
          collectionNotConfirmed.visibility = View.GONE
          notCollected.visibility = View.VISIBLE

          try {
            purchaseDate.text =
              String.format(
                root.context.getString(R.string.order_list_item_label_purchased_on),
                DateFormatter.formatDate(
                  root.context,
                  order.timeOfPurchase,
                ),
              )
          } catch (e: ParseException) {
            purchaseDate.text =
              String.format(
                root.context.getString(R.string.order_list_item_label_purchased_on),
                order.timeOfPurchase,
              )
            logException(null, e)
          }
        }

        // Unredeemed orders
        3 -> {
          storeLogo.background =
            root.context.getDrawableCompat(R.drawable.order_list_red_border_circle_bg)
          orderStatus.setImageResource(R.drawable.system_icon_order_status_unredeemed)
          overallRating.visibility = View.GONE
          collectionTime.visibility = View.GONE
          // Unredeemed is the only state that shows collectionNotConfirmed.
          collectionNotConfirmed.visibility = View.VISIBLE
          notCollected.visibility = View.GONE
        }

        // Orders not collected
        4 -> {
          storeLogo.background =
            root.context.getDrawableCompat(R.drawable.order_list_grey_border_circle_bg)
          orderStatus.setImageResource(R.drawable.system_icon_order_status_not_collected)
          overallRating.visibility = View.GONE
          collectionTime.visibility = View.GONE
          collectionNotConfirmed.visibility = View.GONE
          notCollected.visibility = View.VISIBLE
        }

        else -> {}
      }

      // Set on every bind so that a recycled card's listener carries the current order.
      orderCard.setOnClickListener(ViewClickListener(this@OrderListItemAdapter, 5, order))
    }
  }

  /** Inflate the row layout  */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): OrderItemViewHolder {
    // The row is inflated with attachToRoot false, because RecyclerView attaches the row to the
    // parent itself.
    val inflater = LayoutInflater.from(parent.context)
    val binding =
      DataBindingUtil.inflate<OrderItemBinding>(
        inflater,
        R.layout.order_list_item_new,
        parent,
        false,
      )
    return OrderItemViewHolder(binding)
  }

  /**
   * Reads the size of the list given at construction each time it is called.
   */
  override fun getItemCount(): Int = itemList.size
}
