/*
 * Builds a modifier result during composition. invoke casts its arguments and passes the first two
 * to composeModifier. There, caseId picks one of two bodies. Each body opens two keyed X calls on
 * the composer and reads a stored object with B. That object is replaced through i0 when it equals
 * the sentinel ce.f_2.f. Each body then closes with two r(false) calls. Case 0 returns a w.d1_2
 * wrapping block. Any other case returns p1.y applied to a y0.d_2 built from block.
 */
package app.actions

import kotlin.jvm.internal.Lambda

/**
 * Composed modifier factory; [caseId] selects which remembered modifier is built around [block].
 */
class ComposedModifierFunction(
    @JvmField val caseId: Int,
    @JvmField val block: Function1<*, *>,
) : Lambda<Any?>(3), gn.c_2<Any?, Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseId) {
        0 -> {
            val modifier = p1 as w0.l_2
            val composer = p2 as l0.i_2
            (p3 as Number).toInt()
            composeModifier(modifier, composer)
        }
        else -> {
            val modifier = p1 as w0.l_2
            val composer = p2 as l0.i_2
            (p3 as Number).toInt()
            composeModifier(modifier, composer)
        }
    }

    fun composeModifier(p1: w0.l_2, p2: l0.i_2): w0.l_2 {
        val cache = ce.f_2.f
        return when (caseId) {
            0 -> {
                val composer = p2 as l0.x_2
                composer.X(1176407768)
                composer.X(1157296644)
                val changed = composer.e(block)
                var blockMut = composer.B()
                // Case 0 also builds a new w.d1_2 when e(block) returns true, not only when B
                // gives the sentinel; otherwise the object from B is returned as is.
                if (changed || blockMut === cache) {
                    blockMut = w.d1_2(block)
                    composer.i0(blockMut)
                }
                composer.r(false)
                val sideEffect = blockMut as w.d1_2
                // Each of the two X calls above is paired with one r(false), in both branches;
                // keep the counts equal when editing.
                composer.r(false)
                sideEffect
            }
            else -> {
                val composer = p2 as l0.x_2
                composer.X(-1689569019)
                composer.X(-492369756)
                var local = composer.B()
                // Only the y0.b_2 depends on the sentinel check; block is combined with it in a
                // new y0.d_2 on every call.
                if (local === cache) {
                    local = y0.b_2()
                    composer.i0(local)
                }
                composer.r(false)
                val inspectable = local as y0.b_2
                val element = p1.y(
                    y0.d_2(inspectable, block)
                )
                composer.r(false)
                element
            }
        }
    }
}
