/*
 * Keeps asking the activity to load pending FAQ entries on every scroll change, and stops once the
 * activity reports that loading is complete.
 */
package app.manufacturers

import android.view.ViewTreeObserver
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item

class FaqScrollListener(
    val activity: ManufacturerItemDetailsActivity,
    val item: Item
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        if (!activity.loadComplete) {
            // This may pass null when the item has no manufacturer information.
            activity.loadPendingItems(item.information.manufacturerInformation?.faqList)
        }
    }
}
