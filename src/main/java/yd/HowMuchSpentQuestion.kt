/*
 * Draws a padded row with the currency symbol as a label and an input field after it; the caller
 * holds the value and receives every edit.
 */
package yd

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import theme.AppTypography

// The amount spent besides the bag, typed as text after the currency symbol.
@Composable
fun HowMuchSpentQuestion(value: String, currencySymbol: String, modifier: Modifier, onChange: (String) -> Unit) {
    Row(modifier = modifier.padding(24.dp)) {
        Text(text = currencySymbol, style = AppTypography.body)
        // The decimal keyboard only suggests digits; the typed text goes to onChange as it is, so
        // the caller must parse it or reject it.
        BasicTextField(
            value = value,
            onValueChange = onChange,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
        )
    }
}
