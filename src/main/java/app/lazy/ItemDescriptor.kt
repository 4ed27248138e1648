/*
 * Holds an optional key selector, a type selector and the item data given at construction, with no
 * further logic.
 */
package app.lazy

class ItemDescriptor(
    keySelector: Function1<Any?, Any?>?,
    type: Function1<Any?, Any?>,
    item: s0.d_2
) {
    @JvmField
    val keySelector: Function1<Any?, Any?>? = keySelector

    @JvmField
    val typeSelector: Function1<Any?, Any?> = type

    @JvmField
    val itemData: gn.d_2 = item
}
