/*
 * Builds a clickable modifier that shows no visual indication, keeping one
 * MutableInteractionSource per call site through remember. The variant only picks a branch: all
 * six branches, including else, make the same clickable call, so any Int gives the same behaviour.
 */
package app.demographics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Click handling without an indication, one variant per call site
private class ModifierFactory(val variant: Int, val onClick: () -> Unit) {
    @Composable
    fun createModifier(modifier: Modifier): Modifier {
        // It is remembered without keys, so the same source survives recompositions even when
        // variant or onClick change.
        val interactionSource = remember { MutableInteractionSource() }
        when (variant) {
            0 -> {
                // Passing indication = null removes the visual press feedback, while the
                // interaction source still receives the press interactions.
                return modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    onClick()
                }
            }
            1 -> {
                return modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    onClick()
                }
            }
            2 -> {
                return modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    onClick()
                }
            }
            3 -> {
                return modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    onClick()
                }
            }
            4 -> {
                return modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    onClick()
                }
            }
            else -> {
                return modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    onClick()
                }
            }
        }
    }
}
