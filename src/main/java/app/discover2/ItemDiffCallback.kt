/*
 * Tells DiffUtil how two lists of DisplayedParameters line up. Two placeholders are the same entry
 * when they are equal, two Items are the same when their itemId matches, and a mixed pair never
 * matches. Matched pairs are then checked for changes with displayedParametersAreEqual.
 */
package app.discover2

import androidx.recyclerview.widget.DiffUtil
import app.model.DisplayedParameters
import app.model.ParcelableFlag
import com.app.tgtg.model.remote.item.response.Item

/**
 * Both lists are used as given, so the old one must not change while the diff is being calculated.
 */
internal class ItemDiffCallback(
    private val oldList: List<DisplayedParameters>,
    private val newList: List<DisplayedParameters>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when {
            newList[newItemPosition] is ParcelableFlag && oldList[oldItemPosition] is ParcelableFlag -> {
                newList[newItemPosition] == oldList[oldItemPosition]
            }

            newList[newItemPosition] is Item && oldList[oldItemPosition] is Item -> {
                (newList[newItemPosition] as Item).information.itemId ==
                    (oldList[oldItemPosition] as Item).information.itemId
            }

            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].displayedParametersAreEqual(newList[newItemPosition])
    }
}
