package app.actions

import app.activity.DeltaPoint
import app.discover.DiscoverFragment
import com.app.tgtg.activities.main.MainActivity

/**
 * The discover list's margins from the main screen's window insets: the list keeps [top] as its
 * top padding and ends above the bottom bar and the bottom inset. [kind] 4 is the discover list.
 */
class ListMarginsAction(
    private val fragment: DiscoverFragment,
    private val top: Int,
    private val activity: MainActivity,
    private val kind: Int
) : (DeltaPoint) -> Unit {
    override fun invoke(margins: DeltaPoint) {
        when (kind) {
            else -> {
                val binding = fragment.binding ?: return
                fragment.headerMetrics = margins
                fragment.listBottomPadding = activity.getBottomBarHeight(false) + margins.row
                val list = binding.bucketList
                list.setPadding(list.paddingLeft, top, list.paddingRight, fragment.listBottomPadding)
            }
        }
    }
}
