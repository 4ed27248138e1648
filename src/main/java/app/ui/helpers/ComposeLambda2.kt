/*
 * Wraps one of three composable content calls as a Composer-and-Int lambda, picked by kind,
 * passing the same block and onEvent callbacks to each. invoke sends every kind to render, and
 * render takes its flags from the stored changedFlags, not from its own Int argument.
 */
package app.ui.helpers

import androidx.compose.runtime.Composer
import com.google.android.gms.internal.measurement.k3_2
import kotlin.jvm.internal.Lambda
import pn.g0_2
import screens.ScreenComposables
import styling.TextViewStyler

class ComposeLambda2(
    val block: (String) -> Unit,
    val onEvent: (String?) -> Unit,
    val changedFlags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit>, Lambda<Unit>(2) {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> render(composer, changed)
            1 -> render(composer, changed)
            else -> render(composer, changed)
        }
    }

    fun render(composer: Composer, int: Int) {
        when (kind) {
            0 -> k3_2.b(
                block,
                onEvent,
                composer,
                g0_2.Y0(changedFlags or 0b1)
            )
            1 -> TextViewStyler.Content(
                block,
                onEvent,
                composer,
                g0_2.Y0(changedFlags or 0b1)
            )
            else -> ScreenComposables.Content(
                block,
                onEvent,
                composer,
                g0_2.Y0(changedFlags or 0b1)
            )
        }
    }
}
