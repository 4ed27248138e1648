/*
 * Factory whose kind picks the result: kind 0 returns an ActivityCallback for the activity; any
 * other kind calls animateNearByStoresView(false) and returns Unit.
 */
package app.itemview

import app.adapters.ActivityCallback
import com.app.tgtg.activities.itemview.ItemViewActivity

class ItemViewFactoryLambda(val activity: ItemViewActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ActivityCallback(2, activity)
            else -> {
                activity.animateNearByStoresView(false)
                Unit
            }
        }
    }
}
