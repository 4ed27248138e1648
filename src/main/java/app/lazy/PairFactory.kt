/*
 * A no-argument function that returns a new ItemMeasurerHolder built from the stored width and
 * height on every call.
 */
package app.lazy

class PairFactory(@JvmField val width: Int, @JvmField val height: Int) :
    kotlin.jvm.internal.p_2(0), Function0<ItemMeasurerHolder> {
    override fun invoke(): ItemMeasurerHolder {
        return ItemMeasurerHolder(width, height)
    }
}
