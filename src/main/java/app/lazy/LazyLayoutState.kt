/*
 * Tracks per-item placement state for a lazy layout and keeps it in step with newly positioned
 * items. measureItem builds an ItemInfo with one ItemPlacement per placeable. adjustPlaceables
 * later reconciles those placements with a new PositionedItem and launches an AnimateItemCoroutine
 * in scope for each placement that moves and has an animation spec. reverseLayout decides which
 * component of a packed offset is used, both here and in axisOffset.
 */
package app.lazy

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import o1.v0_2
import vm.s0_2

class LazyLayoutState(
    @JvmField val scope: pn.d0_2,
    @JvmField val reverseLayout: Boolean

) {

    @JvmField
    var currentIndex = 0

    @JvmField
    val itemInfoByKey = LinkedHashMap<Any?, Any?>()

    @JvmField
    var keyIndexMap: Map<Any?, Any?> = s0_2.d()

    @JvmField
    val movingKeys = LinkedHashSet<Any?>()

    @JvmField
    val startItems = ArrayList<Any?>()

    @JvmField
    val endItems = ArrayList<Any?>()

    @JvmField
    val removedStartItems = ArrayList<Any?>()

    @JvmField
    val removedEndItems = ArrayList<Any?>()

    /**
     * Offsets are packed longs whose first component is the high 32 bits and whose second is read
     * with h2.g_2.b. Each placeable's offset is taken relative to the first one and shifted by a
     * base in which size replaces the first component, or the second when reverseLayout is set;
     * offsets (0,100) and (0,140) with size 30 and no reverse give base (30,100) and placements at
     * (30,100) and (30,140).
     */
    fun measureItem(item: PositionedItem, size: Int): ItemInfo {
        val nonScrollableItem = ItemInfo()
        var index = 0
        val minOffset = item.getOffset(0)
        val maxOffset: Long
        if (reverseLayout) {
            maxOffset = j1.c_2.a((minOffset shr 32).toInt(), size)
        } else {
            maxOffset = j1.c_2.a(size, h2.g_2.b(minOffset))
        }
        val placeables = item.placeables
        val placeablesCount = placeables.size
        while (index < placeablesCount) {
            val placeableOffset = item.getOffset(index)
            val offset = j1.c_2.a(
                (placeableOffset shr 32).toInt() - (minOffset shr 32).toInt(),
                h2.g_2.b(placeableOffset) - h2.g_2.b(minOffset)
            )
            val laidOutItems = nonScrollableItem.placements
            val absoluteOffset = j1.c_2.a(
                (maxOffset shr 32).toInt() + (offset shr 32).toInt(),
                h2.g_2.b(offset) + h2.g_2.b(maxOffset)
            )
            val placeable: v0_2 = (placeables[index] as PlaceableHolder).placeable
            laidOutItems.add(
                ItemPlacement(
                    if (item.isVertical) placeable.c else placeable.b,
                    absoluteOffset
                )
            )
            index++
        }
        return nonScrollableItem
    }

    /**
     * Makes the placements of [nonScrollableItem] match the placeables of [item]: surplus placements are
     * dropped, missing ones are added, sizes are refreshed, and a placement whose offset changed is moved
     * to the new offset, animated when [item] supplies an animation spec for it.
     */
    fun adjustPlaceables(
        item: PositionedItem,
        nonScrollableItem: ItemInfo
    ) {
        val laidOutItems = nonScrollableItem.placements
        while (laidOutItems.size > item.placeables.size) {
            vm.d0_2.p(laidOutItems)
        }

        // New placements get the item's offset minus nonScrollableItem.offset as their target, so
        // targets stay relative to that base.
        while (laidOutItems.size < item.placeables.size) {
            val index: Int = laidOutItems.size
            val offset = item.getOffset(index)
            val baseOffset = nonScrollableItem.offset
            val size = j1.c_2.a(
                (offset shr 32).toInt() - (baseOffset shr 32).toInt(),
                h2.g_2.b(offset) - h2.g_2.b(baseOffset)
            )
            val placeable: v0_2 = (item.placeables[index] as PlaceableHolder).placeable
            val placement = ItemPlacement(
                if (item.isVertical) placeable.c else placeable.b,
                size
            )
            laidOutItems.add(placement)
        }

        for (index in laidOutItems.indices) {
            val placeableOffset = laidOutItems[index]
            val destinationOffset = placeableOffset.targetOffset
            val baseOffset = nonScrollableItem.offset
            val endOffset = j1.c_2.a(
                (destinationOffset shr 32).toInt() + (baseOffset shr 32).toInt(),
                h2.g_2.b(baseOffset) + h2.g_2.b(destinationOffset)
            )
            val size = item.getOffset(index)
            val placeable: v0_2 = (item.placeables[index] as PlaceableHolder).placeable
            placeableOffset.size = if (item.isVertical) placeable.c else placeable.b
            val animationSpec = item.getAnimationSpec(index)
            // A placement moves only when base plus its stored target differs from the item's new
            // offset; base (0,50), target (0,20) and new offset (0,90) give a new target of
            // (0,40).
            if (!h2.g_2.a(endOffset, size)) {
                val currentBase = nonScrollableItem.offset
                placeableOffset.targetOffset = j1.c_2.a(
                    (size shr 32).toInt() - (currentBase shr 32).toInt(),
                    h2.g_2.b(size) - h2.g_2.b(currentBase)
                )
                if (animationSpec != null) {
                    // inProgress is raised before the launch and lowered by the coroutine when it
                    // finishes; without a spec the target changes and nothing is launched.
                    placeableOffset.inProgress.value = true
                    j1.c_2.M(scope, null, null, AnimateItemCoroutine(placeableOffset, animationSpec, null), 3)
                }
            }
        }
    }

    /**
     * Returns the second component when reverseLayout is set and the first otherwise; for (3,7)
     * that is 7 reversed and 3 not.
     */
    fun axisOffset(offset: Long): Int {
        val value: Int
        if (reverseLayout) {
            value = h2.g_2.b(offset)
        } else {
            value = (offset shr 32).toInt()
        }
        return value
    }
}
