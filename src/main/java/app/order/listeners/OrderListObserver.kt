/*
 * Observer callback for OrderListActivity whose input is chosen by kind: 0 takes a list of items,
 * 1 a loading flag, and any other kind an ApiError. A non-empty list is appended to the activity's
 * adapter and refreshes the header's bag count. The loading flag shows the progress overlay only
 * while no monthly data exists yet. Errors are passed to the activity's handleError.
 */
package app.order.listeners

import android.view.View
import android.widget.TextView
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import event.Event
import app.listadapter.ListItem
import errors.ErrorType
import app.order2.AppSettings2 as AppSettings
import app.network.ApiError
import errors.ErrorState

@Suppress("UNCHECKED_CAST")
class OrderListObserver(
  private val activity: OrderListActivity,
  private val kind: Int,
) : Function1<Any?, Unit> {
  override fun invoke(response: Any?) {
    when (kind) {
      0 -> {
        val list = response as List<ListItem>
        activity.updateViews()
        if (list.isNotEmpty()) {
          activity.adapter.addItems(list)
          activity.binding.recyclerView.visibility = View.VISIBLE
          activity.binding.errorView.visibility = View.GONE
          activity.binding.recyclerView.visibility = View.VISIBLE
          (activity.binding.header.h as TextView).text =
            AppSettings.current().magicBagCount.toString()
        } else {
          // If monthly data is already present, an empty list changes nothing; if there is none
          // yet, an empty-list error event is posted.
          if (activity.viewModel().mutableOrderListMonthly.value == null) {
            activity.viewModel().orderListError.value = Event(ErrorState(ErrorType.EMPTY_LIST))
          }
        }
      }

      1 -> {
        // A null flag is ignored. True shows progress only while no monthly data exists, and in
        // all other cases the progress is hidden.
        val loading = response as Boolean?
        if (loading != null) {
          if (loading) {
            if (activity.viewModel().mutableOrderListMonthly.value == null) {
              activity.progressController().show(activity.binding.root)
            } else {
              activity.progressController().hide()
            }
          } else {
            activity.progressController().hide()
          }
        }
      }

      else -> {
        val error = response as ApiError
        // An ErrorState is replaced by a new one built with a kind 0 DiscoverNavigator; any other
        // ApiError is passed on unchanged.
        if (error is ErrorState) {
          activity.handleError(ErrorState(DiscoverNavigator(activity, 0)))
        } else {
          activity.handleError(error)
        }
      }
    }
  }
}
