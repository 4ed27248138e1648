/*
 * Each of the three fields serves both kinds of lambda: textOrFactory holds the label String or
 * the node factory, changedOrIndex the changed mask or the group index, and stateOrAnchor the
 * colour state or the anchor. The public constructors fill these fields, and invoke casts its
 * three arguments according to variant and always returns Unit.
 */
package ui.components

import app.layout.f1_2
import app.theme.ColorPalette
import b1.r_2
import g2.l_2
import gn.c_2
import app.ui.compose.p3_2
import kotlin.jvm.internal.Lambda
import l0.d_2
import l0.i2_2
import l0.i_2
import l0.t2_2
import l0.x_2
import v1.b0_2

/**
 * Variants 0 and 1 draw the centred label of a button in the colour held by a state.
 * Variant 2 creates a node and inserts it at the given anchor and group index.
 */
class ButtonContent private constructor(
    val variant: Int,
    val textOrFactory: Any?,
    val changedOrIndex: Int,
    val stateOrAnchor: Any?
) : Lambda<Any?>(3), c_2<Any?, Any?, Any?, Any?> {

    /**
     * The variant is passed last but stored first; any value other than 0 or 1 sends invoke down
     * the node path.
     */
    constructor(text: String, changed: Int, colorState: t2_2<*>, variant: Int) :
        this(variant, text, changed, colorState)

    /**
     * The variant is fixed to 2, and groupIndex is stored in changedOrIndex.
     */
    constructor(factory: () -> Any?, anchor: l0.c_2, groupIndex: Int) :
        this(2, factory, groupIndex, anchor)

    fun content(scope: f1_2, composer: i_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as x_2
            if (composerImpl.y()) {
                composerImpl.S()
                return
            }
        }
        // The variants differ only in where the text bits sit: with changedOrIndex 0x12, variant 0
        // gives (0x12 shr 3) and 0xe = 2, and variant 1 gives 0x12 and 0xe = 2.
        val textChanged = if (variant == 0) (changedOrIndex shr 3) and 0xe else changedOrIndex and 0xe
        p3_2.b(
            textOrFactory as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            b0_2.a(ColorPalette.buttonTextStyle, ((stateOrAnchor as t2_2<*>).value as r_2).a, null, null, l_2(3), 4177918),
            composer, textChanged, 0, 65534
        )
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0, 1 -> {
                content(p1 as f1_2, p2 as i_2, (p3 as Number).toInt())
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val applier = p1 as d_2<Any?>
                val slots = p2 as i2_2
                @Suppress("UNCHECKED_CAST")
                val node = (textOrFactory as () -> Any?).invoke()
                val anchor = stateOrAnchor as l0.c_2
                slots.O(slots.c(anchor), node)
                applier.e(changedOrIndex, node)
                applier.c(node)
                return Unit
            }
        }
    }
}
