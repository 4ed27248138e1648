package app.ui.compose

import app.text.ItemSemantics
import kotlin.jvm.internal.Lambda

/**
 * Callback that ignores its argument.
 */
object NoOpLambda : Lambda<Unit>(1), Function1<ItemSemantics, Unit> {
    /**
     * Returns Unit for any argument and keeps no state.
     */
    override fun invoke(p1: ItemSemantics) = Unit
}
