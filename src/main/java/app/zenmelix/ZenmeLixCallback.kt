/*
 * One Function1 class serves every callback of ZenmeLixBottomSheet, choosing its action by kind.
 * Kind 0 closes the sheet, 1 opens the full store, 2 renders a loaded store into the header and
 * item list, and any other kind treats its argument as an error. invoke casts its untyped argument
 * to what that kind expects, so each instance must be given only to a source that delivers that
 * type.
 */
package app.zenmelix

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.locale.PriceFormatter
import helpers.ActivityHelper
import app.ui.ViewUtils
import app.discover.view.DimensionUtils

class ZenmeLixCallback(
    val owner: ZenmeLixBottomSheet,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> onClick(p1 as View)
            1 -> onClick(p1 as View)
            2 -> onState(p1 as StoreInformation?)
            else -> onLatLngInfo(p1 as Throwable)
        }
    }

    /**
     * Kinds 0 and 1 both land here. Any kind other than 0 opens the store, and nothing happens
     * while location is still null.
     */
    fun onClick(view: View) {
        when (kind) {
            0 -> owner.dismiss()
            else -> {
                // Opens the full store screen for the previewed store
                val information = owner.viewModel.location.value
                if (information != null) {
                    ActivityHelper.openStore(
                        owner.requireActivity(), null, information, null,
                        owner.viewModel.displayType, owner.viewModel.fillerType
                    )
                    owner.requireActivity().overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }
        }
    }

    /**
     * A null store is what the loader posts on failure; the error itself arrives through kind 3,
     * so this returns without touching the views.
     */
    private fun onState(info: StoreInformation?) {
        if (info == null) return
        val store = info
        val currentUrl = store.logoPicture.currentUrl
        DimensionUtils.clearImage(owner.binding!!.ivStoreLogo)
        DimensionUtils.loadImage(currentUrl, owner.binding!!.ivStoreLogo)

        if (DimensionUtils.isTextEmpty(store.storeName)) {
            owner.binding!!.storeName.visibility = View.GONE
        } else {
            owner.binding!!.storeName.text = store.storeName
            owner.binding!!.storeName.visibility = View.VISIBLE
        }

        if (DimensionUtils.isTextEmpty(store.branch)) {
            owner.binding!!.branchName.visibility = View.GONE
        } else {
            owner.binding!!.branchName.text = store.branch
            owner.binding!!.branchName.visibility = View.VISIBLE
        }

        owner.binding!!.distance.text = PriceFormatter.formatDistance(store.distance)

        val adapter = owner.adapter
        // A copy of the store's list, so the store keeps its unavailable items for the next bind.
        val list = ArrayList(store.items)
        // Example: store items [A available, B sold out, C available] become adapter items [A, C,
        // B] with firstUnavailableIndex 2. An empty or null list leaves the adapter empty.
        adapter.items.clear()
        // Available items come first, the others follow below a "sold out" header
        if (ViewUtils.isNotNullOrEmpty(list)) {
            val unavailable = ArrayList<Item>()
            for (i in 0 until list.size) {
                if (!DimensionUtils.isAvailable(list[i])) {
                    unavailable.add(list[i])
                }
            }
            list.removeAll(unavailable.toSet())
            adapter.items.addAll(list)
            if (ViewUtils.isNotNullOrEmpty(unavailable)) {
                adapter.firstUnavailableIndex = list.size
                adapter.items.addAll(unavailable)
            }
        }
        // The whole list is replaced, so every row is rebound.
        adapter.notifyDataSetChanged()

        // With data shown, the sheet switches to automatic peek height (-1) and moves to the
        // half-expanded state (6) at 70% of its parent's height.
        owner.dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            val behavior = BottomSheetBehavior.from(it)
            if (behavior != null) {
                behavior.setPeekHeight(-1)
                owner.binding!!.zenmeLixBottomSheet.requestLayout()
                behavior.setHalfExpandedRatio(0.7f)
                behavior.setState(6)
            }
        }
    }

    /**
     * Shows the fetch error, then closes the sheet.
     */
    private fun onLatLngInfo(error: Throwable) {
        DimensionUtils.showError(owner.requireContext(), error)
        owner.dismiss()
    }
}
