/*
 * Stores a fixed set of arguments and replays them through a function value that takes a nullable
 * l0.i_2 and an Int. invoke hands both arguments to renderContent, which forwards every stored
 * field plus the received l0.i_2 to a_2.l. Both tag branches in each method make the same call,
 * and the Int named force is never read.
 */
package app.ui.animation

import dg.a_2
import o1.j_2
import v6.e0_2
import w0.c_2
import w0.l_2

class ComposableWrapper(
    val composition: v6.i_2?,
    val bind: Function0<*>,
    val stateValue: l_2,
    val colorLevel2: Boolean,
    val secondOption: Boolean,
    val thirdOption: Boolean,
    val colors: e0_2,
    val fourthOption: Boolean,
    val contentPadding: c_2,
    val scaling: j_2,
    val fifthOption: Boolean,
    val valueMap: Map<*, *>?,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int,
    val tag: Int,
) : (l0.i_2?, Int) -> Unit {

    /**
     * Only the first flag word is altered: its lowest bit is always set. A stored changedFlags of
     * 6 reaches a_2.l as 7, while an odd value such as 5 passes unchanged; changedFlags1 and
     * defaultFlags go through as stored.
     */
    fun renderContent(composer: l0.i_2?, force: Int) {
        when (tag) {
            0 -> a_2.l(
                composition,
                bind,
                stateValue,
                colorLevel2,
                secondOption,
                thirdOption,
                colors,
                fourthOption,
                contentPadding,
                scaling,
                fifthOption,
                valueMap,
                composer,
                changedFlags or 1,
                changedFlags1,
                defaultFlags
            )
            else -> a_2.l(
                composition,
                bind,
                stateValue,
                colorLevel2,
                secondOption,
                thirdOption,
                colors,
                fourthOption,
                contentPadding,
                scaling,
                fifthOption,
                valueMap,
                composer,
                changedFlags or 1,
                changedFlags1,
                defaultFlags
            )
        }
    }

    override fun invoke(composer: l0.i_2?, force: Int) {
        when (tag) {
            0 -> renderContent(composer, force)
            else -> renderContent(composer, force)
        }
    }
}
