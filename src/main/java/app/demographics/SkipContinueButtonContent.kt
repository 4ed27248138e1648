/*
 * Renders the label of a button that either skips the question or continues. skipQuestion picks
 * the string resource, an animated label color and a font weight. The label is then drawn with the
 * base button style, copied with that color and weight. When the changed flags and the composer
 * both allow it, the whole body is skipped instead.
 */
package app.demographics

import app.layout.f1_2
import app.theme.AnimBuilder
import app.theme.ColorPalette
import b1.r_2
import com.app.tgtg.R
import g2.m_2
import h0.c1_2
import app.ui.compose.p3_2
import l0.x_2
import app.ui2.j_2
import v1.b0_2

/**
 * Generated composable expression (was a lambda) - renders skip vs continue
 * button content based on whether the question can be skipped.
 */
class SkipContinueButtonContent(
    private val skipQuestion: Boolean,
) : (f1_2, l0.i_2, Int) -> Unit {

    override fun invoke(scope: f1_2, composer: l0.i_2, changed: Int) {
        // Skipping needs both checks to pass; any other changed flags compose the label even if
        // y() would allow skipping.
        if ((changed and 0x51) == 16 && (composer as x_2).y()) {
            (composer as x_2).S()
        } else {
            val label = if (skipQuestion) {
                val impl = composer as x_2
                impl.X(807689427)
                val text = c1_2.M(R.string.demographics_skip_question, impl)
                impl.r(false)
                text
            } else {
                val impl = composer as x_2
                impl.X(807689503)
                val text = c1_2.M(R.string.demographics_continue, impl)
                impl.r(false)
                text
            }

            // The color and weight below both follow skipQuestion. A skip label gets
            // ColorPalette.NONE and weight m_2.d, while a continue label gets CONTINUE_LABEL and
            // m_2.c.
            val baseStyle = AnimBuilder.BUTTON_LABEL
            // Animated label color, then the base style copied with that color and weight.
            val animatedColor = j_2.b(
                if (skipQuestion) ColorPalette.NONE else ColorPalette.CONTINUE_LABEL,
                null,
                null,
                composer,
                0,
                14,
            ).value as r_2
            val textStyle = b0_2.a(
                baseStyle,
                animatedColor.a,
                null,
                if (skipQuestion) m_2.d else m_2.c,
                null,
                4190206,
            )

            p3_2.b(
                label,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                0,
                0,
                65534,
            )
        }
    }
}
