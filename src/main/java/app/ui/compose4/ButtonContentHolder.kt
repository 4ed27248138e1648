/*
 * Stores every argument for an input-field composable and, when invoked with a composer, passes
 * them to DimensionUtils.InputField. This lets the call be rerun later with the same values.
 * flagsOne has its lowest bit set and goes through g0_2.Y0, and flagsTwo goes through g0_2.Y0
 * unchanged.
 */
package app.ui.compose4

import androidx.compose.runtime.Composable
import app.discover.view.DimensionUtils
import h0.s0_2
import h0.t0_2
import l0.i_2
import pn.g0_2
import w0.l_2

class ButtonContentHolder(
    private val modifier: l_2,
    private val title: String,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val style: Int,
    private val leadingContent: @Composable() (() -> Unit),
    private val trailingContent: @Composable() (() -> Unit),
    private val bottomContent: @Composable() (() -> Unit),
    private val buttonColors: s0_2,
    private val buttonShape: t0_2,
    private val onValueChange: Function1<*, Unit>,
    private val flagsOne: Int,
    private val flagsTwo: Int,
    private val flagsThree: Int
) :
    Function2<i_2, Int, Unit> {

    operator override fun invoke(composer: i_2, flags: Int) {
        DimensionUtils.InputField(
            modifier, title, enabled, selected, style, leadingContent, trailingContent,
            bottomContent, buttonColors, buttonShape, onValueChange, composer,
            g0_2.Y0(flagsOne or 1), g0_2.Y0(flagsTwo), flagsThree
        )
    }
}
