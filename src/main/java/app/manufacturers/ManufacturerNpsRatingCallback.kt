package app.manufacturers

import app.nps.NpsItem
import app.nps.NpsRatingViewCallback
import app.order2.AppSettings2
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList

/**
 * The marketplace tab's rating row callback (ManufacturerUiObserver mode 2 builds it with the
 * user's stored rateable orders). A changed rating replaces the fragment's row; a closed one leaves
 * the stored rateable orders and the row list, so it is not offered again.
 */
class ManufacturerNpsRatingCallback(
        val fragment: ManufacturerFragment,
        val rateableOrders: MutableList<ManufacturerRateableOrder>?
) : NpsRatingViewCallback {

    override fun onRatingChanged(item: NpsItem, position: Int) {
        item.itemShown = true
        if (position in fragment.ratingList.indices) fragment.ratingList[position] = item
    }

    override fun onRatingClosed(position: Int) {
        if (position !in fragment.ratingList.indices) return
        val item = fragment.ratingList.removeAt(position)
        rateableOrders?.removeAll { it.orderId == item.orderId }
        AppSettings2.saveRateableOrders(if (rateableOrders.isNullOrEmpty()) null else ManufacturerRateableOrderList(rateableOrders))
        val adapter = fragment.pagingManufacturerAdapter
        adapter.ratingList = fragment.ratingList
        adapter.ratingIndex = 0
        adapter.notifyDataSetChanged()
    }
}
