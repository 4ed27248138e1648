/*
 * Routes StoreViewActivity events through one Function1 whose branch is fixed by the constructor's
 * type code. A loaded store builds the module list, installs a StoreViewAdapter and fills the
 * header. A boolean either shows an error and leaves the screen, or toggles the distance text. A
 * DeltaPoint shifts the toolbar and list.
 */
package app.zenmelix

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.DeltaPoint
import app.locale.PriceFormatter
import helpers.ActivityHelper
import app.storeview.MoreStoreItemsView
import app.storeview.StoreAddressView
import app.storeview.StoreDescriptionView
import app.storeview.StoreInfoView
import app.discover.view.DimensionUtils as UiUtils
import app.ui.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import kotlin.jvm.internal.Lambda

/**
 * Callbacks of [StoreViewActivity], chosen by [type]: clicks (0, 1), the loaded
 * store (2), boolean states (3, 4) and window insets (any other value).
 */
class StoreViewCallback(
    val activity: StoreViewActivity,
    val type: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Type 0 clears the loading state before going back, so the indicator does not outlive the
     * screen; every other type reuses the back button's own click handling.
     */
    fun onClick(view: View) {
        when (type) {
            0 -> {
                activity.loadingIndicator?.hide()
                activity.isLoading = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> activity.binding.ibBack.performClick()
        }
    }

    fun onStateChanged(value: Boolean?) {
        when (type) {
            // A null result does nothing, and an activity already finishing or destroyed is left
            // alone, so no toast or navigation runs on a dead screen.
            3 -> if (value != null) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // False shows an error toast; true and false both leave the screen afterwards.
                    if (!value) {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.generic_err_undefined_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // A store opened as the first screen has nothing to go back to
                    if (activity.isTaskRoot) {
                        ActivityHelper.openHome(activity, false)
                    } else {
                        activity.finish()
                    }
                }
            }
            else -> ViewUtils.setVisible(activity.binding.distance, !value!!)
        }
    }

    /**
     * Each branch casts the argument to the type it expects, so a mismatched argument fails with a
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> onClick(value as View)
            1 -> onClick(value as View)
            2 -> {
                // A null store leaves the screen unchanged, with the loading indicator still
                // shown.
                val information = value as StoreInformation?
                if (information != null) {
                    activity.loadingIndicator?.hide()
                    activity.isLoading = false
                    val manager = LinearLayoutManager(activity)
                    manager.orientation = LinearLayoutManager.VERTICAL
                    val list = ArrayList<StoreInfoView>()
                    list.add(StoreDescriptionView(activity, null))
                    // Module order is description, then items when the store has any, then
                    // contact, then address.
                    if (ViewUtils.isNotNullOrEmpty(information.items)) {
                        val items: List<Item> = information.items!!
                        // Each item gets a reference back to its store before the items view is
                        // built.
                        for (item in items) {
                            item.store = information
                        }
                        val storeItems: List<Item> = information.items!!
                        // Display and filler types come from the saved state and may be null; they
                        // are handed unchanged to the items view.
                        val displayType = activity.viewModel.savedStateHandle.get<String>("displayType")
                        val fillerType = activity.viewModel.savedStateHandle.get<String>("fillerType")
                        list.add(MoreStoreItemsView(activity, storeItems, displayType, fillerType))
                    }
                    // The contact view is added only when the activity already holds one.
                    activity.contactView?.let { list.add(it) }
                    list.add(StoreAddressView(activity))
                    activity.modules = list
                    // The adapter is built from the store, and its views are then overwritten with
                    // the module list, so the list shows exactly the activity's modules.
                    val adapter = StoreViewAdapter(information)
                    activity.adapter = adapter
                    val modules = activity.modules
                    // Replace the adapter's modules with the activity's module list
                    adapter.views.clear()
                    adapter.views.addAll(modules)
                    activity.binding.rvItemList.layoutManager = manager
                    activity.binding.rvItemList.adapter = activity.adapter
                    UiUtils.loadImage(information.logoPicture.currentUrl, activity.binding.ivStoreLogo)
                    activity.binding.tvStoreNameAndBranch.text = information.storeNameAndBranch
                    activity.binding.tvStoreName.text = information.storeName
                    // A missing or empty branch hides the branch line; otherwise the line shows
                    // the branch text.
                    if (UiUtils.isNullOrEmpty(information.branch)) {
                        activity.binding.tvBranch.visibility = View.GONE
                    } else {
                        activity.binding.tvBranch.text = information.branch
                        activity.binding.tvBranch.visibility = View.VISIBLE
                    }
                    // The store's distance goes through the price formatter's distance formatting
                    // before display.
                    activity.binding.distance.text = PriceFormatter.formatDistance(information.distance)
                    activity.binding.tvBranch.text = information.branch
                }
            }
            3 -> onStateChanged(value as Boolean?)
            4 -> onStateChanged(value as Boolean?)
            else -> {
                // The column delta moves the back button container and the toolbar, while the row
                // delta is applied to the item list.
                val deltaPoint = value as DeltaPoint
                with(activity.binding) {
                    ViewUtils.applyDelta(ibBackContainer, column = deltaPoint.columnDelta)
                    ViewUtils.applyDelta(storeViewToolbar, column = deltaPoint.columnDelta)
                    ViewUtils.applyDelta(rvItemList, delta = deltaPoint.rowDelta)
                }
            }
        }
    }
}
