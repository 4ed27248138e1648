package navigation

import android.app.Activity
import helpers.ActivityHelper

/**
 * An item's details page, as a store page's item list opens it: [displayType] names the list,
 * [screenName] the screen it is opened from.
 */
fun Activity.openItemDetails(
    itemId: String?,
    fillerType: String?,
    displayType: String?,
    sourceTag: String? = null,
    screenName: String? = null,
    searchEntity: String? = null,
) = ActivityHelper.openDetails(this, itemId, fillerType, displayType, openedFrom = screenName)
