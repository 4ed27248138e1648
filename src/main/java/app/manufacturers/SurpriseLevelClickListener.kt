package app.manufacturers

import android.view.View
import app.ui.tasks.DispatchRunnable
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item

/**
 * The marketplace item's surprise-level info icon (ItemDetailsCallback): a click opens the
 * tooltip for [level] (1 low, 2 medium, 3 high), which DispatchRunnable's tag [kind] (2) builds.
 */
class SurpriseLevelClickListener(
    val activity: ManufacturerItemDetailsActivity,
    val item: Item,
    val level: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        DispatchRunnable(activity, level, kind).run()
    }
}
