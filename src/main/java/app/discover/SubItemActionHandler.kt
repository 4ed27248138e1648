/*
 * Opens a detail screen for a tap inside a discover bucket, with the target chosen by
 * delegateIndex. Index 0 expects an item view and a DiscoverStoreAdapter and opens item details
 * through ItemDetailsLauncher. Any other index expects a StoreInformation and a store adapter and
 * shows a ZenmeLixBottomSheet. Both paths pass along the adapter's displayType and fillerType with
 * the origin "Screen_Discover". A payload of the wrong type throws ClassCastException at the cast.
 */
package app.discover

import app.discover2.DiscoverItemView2 as DiscoverItemCard
import app.discover2.DiscoverItemView
import app.discover2.DiscoverStoreAdapter
import app.discover2.StoreInformationAdapter as StoreBucketAdapter
import app.item.ItemDetailsLauncher
import app.store.StoreItemView
import app.zenmelix.ZenmeLixBottomSheet
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import androidx.core.os.bundleOf

class SubItemActionHandler(
    private val context: DiscoverFragment,
    private val delegateIndex: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(item: Any?, adapter: Any?) {
        when (delegateIndex) {
            0 -> {
                val discoverItem = item as DiscoverItemView
                val adapter3 = adapter as DiscoverStoreAdapter
                // Only a DiscoverItemCard or a StoreItemView whose item is an Item opens details;
                // any other tap is ignored.
                if ((discoverItem is DiscoverItemCard ||
                            discoverItem is StoreItemView) &&
                    discoverItem.item is Item
                ) {
                    val displayType = adapter3.displayType
                    val fillerType = adapter3.fillerType
                    val discoverSubtitleItem = discoverItem.item as Item
                    // Only ItemType.MANUFACTURER maps to "MANUFACTURER"; every other type,
                    // including null, maps to "DISCOVER".
                    val source = if (discoverSubtitleItem.itemType == ItemType.MANUFACTURER) "MANUFACTURER" else "DISCOVER"
                    val requireActivity = context.requireActivity()
                    ItemDetailsLauncher.open(
                        requireActivity,
                        discoverSubtitleItem.information.itemId,
                        null,
                        source,
                        displayType,
                        openedFrom = "Screen_Discover",
                        fillerType = fillerType
                    )
                }
            }
            else -> {
                val information = item as StoreInformation
                val storeAdapter = adapter as StoreBucketAdapter
                val displayType = storeAdapter.displayType
                val fillerType = storeAdapter.fillerType
                val storeId = information.store_id
                // An entry with no store_id opens nothing.
                if (storeId != null) {
                    val instance = ZenmeLixBottomSheet()
                    instance.arguments = bundleOf(
                        Pair("displayType", displayType),
                        Pair("storeId", storeId),
                        Pair("openedFrom", "Screen_Discover"),
                        Pair("fillerType", fillerType)
                    )
                    // The sheet is shown on the fragment's parentFragmentManager under the tag
                    // "ZenmeLixFragment".
                    instance.show(context.parentFragmentManager, "ZenmeLixFragment")
                }
            }
        }
    }
}
