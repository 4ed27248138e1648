/*
 * Builds a modifier from the one passed to invoke and keeps its helper objects across calls. Each
 * cached value is read from the composer and compared by identity with the shared sentinel empty;
 * only on a match is it created and stored, so anchorState, sourcePositionState,
 * sourceCheckedState and drawFlow are made once and reused. AnimatedDrawable2 gets the factory,
 * style, view, density, zoom, drawFlow and every state object, and the returned modifier chains
 * positionCallback, drawFlow and semanticsCallback onto the input.
 */
package app.actions

import android.view.View
import kotlin.jvm.internal.Lambda

class CollapsibleModifier(
    sourceCenter: i0.c0_2,
    @JvmField val overlayCenter: Function1<*, *>,
    @JvmField val zoom: Float,
    @JvmField val sizeCallback: Function1<*, *>,
    @JvmField val factory: OverlayFactory,
    @JvmField val style: OverlayStyle,
) : Lambda<w0.l_2>(3), (w0.l_2, l0.i_2, Int) -> w0.l_2 {

    @JvmField
    val sourceCenter: Function1<*, *> = sourceCenter

    override fun invoke(
        modifier: w0.l_2,
        composer: l0.i_2,
        changed: Int,
    ): w0.l_2 {
        val composerImpl = composer as l0.x_2
        composerImpl.X(-454877003)

        val view = composerImpl.k(androidx.compose.ui.platform.l0_2.f) as View
        val density = composerImpl.k(androidx.compose.ui.platform.b1_2.e) as h2.b_2

        // Remembered anchor position, starts unspecified
        composerImpl.X(-492369756)
        var anchorPosition = composerImpl.B()
        val empty = ce.f_2.f
        if (anchorPosition === empty) {
            anchorPosition = pn.g0_2.y0(a1.c_2(a1.c_2.e))
            composerImpl.i0(anchorPosition)
        }
        composerImpl.r(false)
        val anchorState = anchorPosition as l0.e1_2

        val sourceState = pn.g0_2.P0(sourceCenter, composerImpl)
        val overlayCenterState = pn.g0_2.P0(overlayCenter, composerImpl)
        val zoom = this.zoom
        val zoomState = pn.g0_2.P0(zoom, composerImpl)
        val sizeCallbackState = pn.g0_2.P0(sizeCallback, composerImpl)

        composerImpl.X(-492369756)
        var sourcePosition = composerImpl.B()
        if (sourcePosition === empty) {
            // Created only on the first pass, so it keeps the density seen then; a density from a
            // later invoke is not passed to it.
            sourcePosition = pn.g0_2.T(AnimatedDrawable(0, density, sourceState, anchorState))
            composerImpl.i0(sourcePosition)
        }
        composerImpl.r(false)
        val sourcePositionState = sourcePosition as l0.t2_2

        composerImpl.X(-492369756)
        var sourceChecked = composerImpl.B()
        if (sourceChecked === empty) {
            sourceChecked = pn.g0_2.T(DerivedStateLambda(1, sourcePositionState))
            composerImpl.i0(sourceChecked)
        }
        composerImpl.r(false)
        val sourceCheckedState = sourceChecked as l0.t2_2

        // Single-slot flow that keeps only the newest draw request
        composerImpl.X(-492369756)
        var drawRequests = composerImpl.B()
        if (drawRequests === empty) {
            drawRequests = sn.k0_2.b(1, 0, rn.a_2.DROP_OLDEST, 2)
            composerImpl.i0(drawRequests)
        }
        composerImpl.r(false)
        val drawFlow = drawRequests as sn.c0_2

        // Used only in the key array below: when factory.canUpdateZoom() is true the entry is 0.0f
        // for any zoom, e.g. 1.5 and 2.0 both give 0.0f, so a zoom change leaves the array equal;
        // otherwise the raw zoom is compared.
        val effectZoom = if (factory.canUpdateZoom()) 0.0f else zoom
        r5.f_2.e(
            arrayOf<Any?>(
                view,
                density,
                effectZoom,
                style,
                style == OverlayStyle.DEFAULT,
            ),
            AnimatedDrawable2(
                factory,
                style,
                view,
                density,
                this.zoom,
                drawFlow,
                sizeCallbackState,
                sourceCheckedState,
                sourcePositionState,
                overlayCenterState,
                anchorState,
                zoomState,
                null,
            ),
            composerImpl
        )

        composerImpl.X(1157296644)
        val anchorChanged = composerImpl.e(anchorState)
        var positionCallback = composerImpl.B()
        // Rebuilt when composerImpl.e(anchorState) is true or nothing is stored yet, so the stored
        // callback matches the anchorState checked here.
        if (anchorChanged || positionCallback === empty) {
            positionCallback = PositionCallback(anchorState, 0)
            composerImpl.i0(positionCallback)
        }
        composerImpl.r(false)
        val layoutModifier =
            androidx.compose.ui.draw.a_2.d(
                androidx.compose.ui.layout.a_2.m(modifier, positionCallback as Function1<*, *>),
                u.f_2(3, drawFlow)
            )

        composerImpl.X(1157296644)
        val sourceChanged = composerImpl.e(sourcePositionState)
        var semanticsCallback = composerImpl.B()
        if (sourceChanged || semanticsCallback === empty) {
            semanticsCallback = SemanticsCallback(0, sourcePositionState)
            composerImpl.i0(semanticsCallback)
        }
        composerImpl.r(false)
        val result = oi.b_2.y0(layoutModifier, false, semanticsCallback as Function1<*, *>)
        // Closes the X call made at the start of invoke; every nested X above has its own
        // r(false), so a new cached block needs both calls.
        composerImpl.r(false)
        return result
    }
}
