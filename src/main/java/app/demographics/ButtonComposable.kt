package app.demographics

import h0.c1_2
import pn.g0_2
import w0.l_2

/**
 * Generated composable expression (was a lambda) - calls [c1_2.a] again with the
 * captured arguments.
 */
class ButtonComposable(
    private val modifier: l_2,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (l0.i_2, Int) -> Unit {

    /**
     * invocationFlags is ignored; only the captured changed value, with its lowest bit set, is
     * passed on.
     */
    override fun invoke(composer: l0.i_2, invocationFlags: Int) {
        c1_2.a(modifier, enabled, onClick, composer, g0_2.Y0(changed or 1), defaults)
    }
}
