/*
 * Holds the text-field settings and, when called with the inner field composable, passes them on
 * to t2_2.a.c. The padding passed is 10 horizontally and 0 vertically. The stored flags are
 * shifted and masked to fit the bit layout of the callee's parameters.
 */
package app.ui.compose4

import app.layout.x0_2
import androidx.compose.runtime.Composable
import app.analytics.f_2
import app.ui.compose.t2_2
import l0.i_2
import l0.x_2
import z.m_2

class OutlinedTextFieldSlot(
    private val text: String,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val colors: m_2,
    private val leadingIcon: @Composable() (() -> Unit),
    private val trailingIcon: @Composable() (() -> Unit),
    private val supportingText: @Composable() (() -> Unit),
    private val flags: Int
) : Function3<@Composable() (() -> Unit), i_2, Int, Unit> {

    operator override fun invoke(innerTextField: @Composable() (() -> Unit), composer: i_2, changed: Int) {
        var changedFlags = changed
        // Only when the incoming flags hold nothing in bits 0xe is a 4 or a 2 added, chosen by
        // composer.g on innerTextField.
        if ((changedFlags and 0xe) == 0) {
            changedFlags = changedFlags or if ((composer as x_2).g(innerTextField)) 4 else 2
        }
        // When the masked flags equal 18 and composer.y() is true, only S() is called and nothing
        // is passed on.
        if ((changedFlags and 0x5b) == 18 && (composer as x_2).y()) {
            (composer as x_2).S()
        } else {
            // Content padding of 10 horizontally and 0 vertically
            val horizontalPadding = 10f
            val verticalPadding = 0f
            // For example, with changed equal to 2, the term (changed shl 3) and 0x70 contributes
            // 16.
            val shiftedFlags = flags shr 3
            val movedFlags = flags shl 9
            t2_2.a.c(
                text, innerTextField, enabled, singleLine,
                f_2.d,
                colors,
                false,
                null,
                leadingIcon,
                trailingIcon,
                supportingText,
                null, x0_2(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                ),
                composer,
                (shiftedFlags and 0xe) or 0x36000 or ((changedFlags shl 3) and 0x70) or (shiftedFlags and 0x380) or
                    ((flags shl 3) and 0x1c00) or (movedFlags and 0xe000000) or (movedFlags and 0x70000000),
                ((flags shr 21) and 0xe) or 0xd80,
                2240
            )
        }
    }
}
