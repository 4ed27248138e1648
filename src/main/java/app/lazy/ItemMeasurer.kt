/*
 * Measures a lazy item by index: it looks up the key, reuses or creates and measures the item's
 * placeables, and wraps them with the layout settings in a MeasuredItem. Placeables are cached per
 * index in slotProvider.d, so only the first call for an index composes and measures.
 */
package app.lazy

class ItemMeasurer(
    constraints: Long,
    isVertical: Boolean,
    itemProvider: ItemKeyProvider,
    slotProvider: c0.s_2,
    layoutInfo: ItemLayoutInfo
) {

    @JvmField
    val itemProvider = itemProvider

    @JvmField
    val slotProvider = slotProvider

    @JvmField
    val layoutInfo = layoutInfo

    // Only one axis of the given constraints is kept; the other one is left unbounded.
    @JvmField
    val constraints = kotlin.jvm.internal.o_2.b(
        if (isVertical) h2.a_2.h(constraints) else Int.MAX_VALUE,
        if (!isVertical) h2.a_2.g(constraints) else Int.MAX_VALUE,
        5
    )

    fun measureItem(index: Int): MeasuredItem {
        // The key is fetched on every call, also on a cache hit.
        val key = itemProvider.getKey(index)
        val slots = slotProvider
        val cache = slots.d
        val compose = cache.get(index) as List<*>?
        val placeables = if (compose == null) {
            val factory = slots.b
            val type = (factory.b.invoke() as c0.o_2).a(index)
            val content = factory.a(index, type)
            val composable = slots.c.a(type, content) as m0.d_2
            val count = composable.b.d
            val list = ArrayList<Any?>(count)
            for (i in 0 until count) {
                list.add((composable.get(i) as o1.e0_2).a(constraints))
            }
            cache.put(index, list)
            list
        } else {
            compose
        }

        val info = layoutInfo
        // The last item gets no trailing spacing.
        val spacing = if (index == info.itemCount - 1) 0 else info.spacing
        val layoutDirection = info.measureScope.c.b
        return MeasuredItem(
            index,
            placeables,
            info.isVertical,
            info.horizontalAlignment,
            info.verticalAlignment,
            layoutDirection,
            info.reverseLayout,
            info.beforeContentPadding,
            info.afterContentPadding,
            info.contentOffset,
            spacing,
            info.visualOffset,
            key
        )
    }
}
