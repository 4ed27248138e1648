package app.demographics

import app.layout.i1_2
import app.layout.r_2
import app.layout.t_2
import app.theme.ColorPalette
import app.ui.layout.z_2
import h0.c1_2
import l0.e1_2
import l0.x_2

/**
 * Generated composable expression (was a lambda) for a `BoxWithConstraints`
 * content that draws a progress bar. Its animated width is the full available
 * width when [alignmentState] is true, otherwise the share of [questionData]'s
 * current page + 1 out of [questionCount] + 1.
 *
 * [kind] selects the call site; both variants do the same.
 */
class BoxWithConstraintsContent(
    private val alignmentState: e1_2<Boolean>,
    private val questionData: z_2,
    private val questionCount: Int,
    private val kind: Int,
) : (t_2, l0.i_2, Int) -> Unit {

    fun drawBoxContent(scope: t_2, composer: l0.i_2, changed: Int) {
        val alignment = he.h_2.e

        // Skip when nothing changed and the composer allows skipping.
        val flags = if ((changed and 0xe) == 0) {
            // The 4 or 2 bit records whether the composer reports scope as changed.
            changed or (if ((composer as x_2).e(scope)) 4 else 2)
        } else {
            changed
        }
        if ((flags and 0x5b) == 18) {
            val impl = composer as x_2
            if (impl.y()) {
                impl.S()
                return
            }
        }
        val aligned = a0.l_2(alignment)

        val constraints = scope.b
        // Without a bounded width, maxWidthPx is infinite, and so is barWidth.
        val hasFixedWidth = h2.a_2.d(constraints)
        val density = scope.a

        val maxWidthPx = if (hasFixedWidth) {
            density.M(h2.a_2.h(constraints))
        } else {
            Float.POSITIVE_INFINITY
        }

        // Pages count from zero, so one is added to both sides. Example: page 0 of 4 questions
        // gives (0 + 1) / (4 + 1) = 0.2 of the width, and the last page, 3, gives 0.8.
        val fraction = if (alignmentState.value) {
            1f
        } else {
            (questionData.k().toFloat() + 1) / (questionCount + 1)
        }
        // Passed through v.h_2.a, so changes in the width are animated rather than jumping.
        val barWidth = maxWidthPx * fraction

        r_2.a(
            c1_2.h(
                i1_2.h(
                    i1_2.l(
                        aligned,
                        (v.h_2.a(barWidth, composer).value as h2.d_2).b,
                    ),
                    if (h2.a_2.c(constraints)) {
                        density.M(h2.a_2.g(constraints))
                    } else {
                        Float.POSITIVE_INFINITY
                    },
                ),
                ColorPalette.PRIMARY,
                g0.f_2.b(
                    if (alignmentState.value) 0f else 2f,
                    if (alignmentState.value) 0f else 2f,
                ),
            ),
            composer,
            0,
        )
    }

    override fun invoke(scope: t_2, composer: l0.i_2, changed: Int) {
        drawBoxContent(scope, composer, changed)
    }
}
